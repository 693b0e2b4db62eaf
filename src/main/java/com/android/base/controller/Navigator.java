package com.android.base.controller;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import page.Page;

import util.Logger;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import util.ListUtils;
import util.StringUtils;

/**
 * 页面路由控制
 */
public class Navigator {

    /**
     * Display fragment.
     *
     * @param transaction current transaction
     * @param dest        fragment should be shown
     */
    public final Navigator showFragment(FragmentTransaction transaction, Page dest) {
        // Pages that are already visible are skipped, so no redundant show or hide is queued.
        if (dest != null && !dest.isVisible()) {
            transaction.show((Fragment) dest);
        }
        return this;
    }

    public final Navigator hideFragment(FragmentTransaction transaction, Page top) {
        if (top != null) if (top.isVisible()) transaction.hide((Fragment) top);
        return this;
    }

    public class DuplicateTagException extends Exception {

        public DuplicateTagException() {
            super("Trying to open a new fragment with an existing tag. Please use another tag or use replace instead.");
        }
    }

    /**
     * tagStack holds open page tags in order, top last. tagSet holds every tag known as open, and
     * duplicate checks use it. Building a transaction changes neither; the confirm callbacks,
     * openWithStack and clearAll do.
     */
    public FragmentActivity activity;

    /**
     * Set by openWithStack when recycle is false and a page is open. The next confirmOpen then drops the current top
     * from tagStack before pushing the new tag.
     */
    public boolean pendingPop;

    public List<String> tagStack;
    public Set<String> tagSet;

    public Navigator(FragmentActivity activity) {
        this.activity = activity;
        tagStack = new LinkedList<>();
        tagSet = new HashSet<>();
        pendingPop = false;
    }

    /**
     * 关闭页面
     */
    public Navigator closeByTag(@NonNull String tag) {
        popFragment(tag, true, 0, 0).commit();
        return this;
    }

    /**
     * Builds, but does not commit, a transaction that removes the page with this tag and every
     * page above it. tagStack is not changed here; entries leave as each page's confirmClose runs.
     * An unknown tag gives an empty transaction. With sub, the page below is shown again. The
     * animations (0 for none) are set first, so they apply to the removals and the show.
     */
    public final FragmentTransaction popFragment(@NonNull String tag, boolean sub, @AnimRes int inAnim, @AnimRes int outAnim) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction().setCustomAnimations(inAnim, outAnim);

        int pos = tagStack.indexOf(tag);
        if (pos > -1) {
            //remove internal fragments
            for (int i = tagStack.size() - 1; i > pos; i--) {
                String removal = tagStack.get(i);
                Logger.log("navigator closing additional", removal);
                Fragment fragment = findFragment(removal);
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }

            Logger.log("navigator closing", tag, tagStack);
            Fragment fragment = findFragment(tag);
            if (fragment != null) {
                transaction.remove(fragment);
            }

            if (sub) {
                int popIndex = pos - 1;
                if (popIndex > -1) {
                    Page prev = findFragment(tagStack.get(popIndex));
                    showFragment(transaction, prev);
                }
            }
        }

        return transaction;
    }

    /**
     * 清空栈
     */
    public Navigator clearAll() {
        // Each removal is committed on its own and allows state loss, so this also works after the
        // state has been saved.
        if (ListUtils.isNotEmpty(tagSet)) {
            for (String tag : tagSet) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = findFragment(tag);
                if (fragment != null) {
                    transaction.remove(fragment).commitAllowingStateLoss();
                }
            }
            tagSet.clear();
        }
        if (ListUtils.hasItems(tagStack)) tagStack.clear();
        pendingPop = false;
        return this;
    }

    /**
     * Close fragment associated with tag.
     *
     * @param tag    fragment's tag
     * @param inAnim  target page's animation in
     * @param outAnim target page's (closing page) animation out
     */
    public Navigator closeWithAnim(@NonNull String tag, @AnimRes int inAnim, @AnimRes int outAnim) {
        popFragment(tag, true, inAnim, outAnim).commit();
        return this;
    }

    /**
     * Called from a page's onDestroyView. It drops the tag, reports onClose, then calls onShow on
     * the page that is now top.
     */
    public Navigator confirmClose(Page page) {
        if (page != null) {
            String tag = page.tag();
            tagStack.remove(tag);
            tagSet.remove(tag);
            page.onClose();
            onResumeFragment(getTopFragment());//resume next top
            Logger.log("navigator confirmClose", tag, tagStack);
        }
        return this;
    }

    public Navigator confirmOpen(Page dest) {
        if (dest != null) {
            String tag = dest.tag();
            // The current top gets onHide before the new tag is pushed, so only the outgoing page
            // is paused.
            onPauseFragment(getTopFragment());//pause current top

            if (pendingPop) {
                pendingPop = false;
                // Replaces the previous top in the stack for an openWithStack call without
                // recycle. Its tag stays in tagSet.
                tagStack.remove(tagStack.size() - 1);
            }

            tagStack.add(tag);
            tagSet.add(tag);
            dest.onOpen();
            Logger.log("navigator confirmOpen", tag, tagStack);
        }
        return this;
    }

    public Navigator pauseFragment(Page page) {
        if (isTop(page)) {
            onPauseFragment(page);
        }
        return this;
    }

    public Navigator resumeFragment(Page page) {
        if (isTop(page)) {
            onResumeFragment(page);
        }
        return this;
    }

    public String getTopTag() {
        return ListUtils.getLast(tagStack);
    }

    public <N extends Page> N findFragment(String tag) {
        return tag == null ? null : (N) getFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    public <N extends Page> N getTopFragment() {
        return findFragment(getTopTag());
    }

    public FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    public int size() {
        return tagStack.size();
    }

    public boolean containsFragment(Page page) {
        return page != null && containsTag(page.tag());
    }

    public boolean containsTag(@NonNull String tag) {
        return tagSet.contains(tag);
    }

    /**
     * Compared by tag, so any page carrying the top tag counts as top.
     */
    public boolean isTop(Page fragment) {
        return fragment != null && StringUtils.equals(fragment.tag(), getTopTag());
    }

    public Navigator onPauseFragment(Page fragment) {
        if (fragment != null) fragment.onHide();
        return this;
    }

    public Navigator onResumeFragment(Page fragment) {
        if (fragment != null) fragment.onShow();
        return this;
    }

    public final FragmentTransaction addFragment(Page dest, int containerViewId, FragmentTransaction ft, boolean hide) throws DuplicateTagException {
        // Duplicates are checked against tagSet, not against the fragment manager.
        if (containsFragment(dest)) {
            throw new DuplicateTagException();
        } else {
            Logger.log("navigator opening", dest.tag(), tagStack);
            if (hide) {
                hideFragment(ft, getTopFragment());
            }

            Fragment fragment = (Fragment) dest;
            // A fragment already in the manager is only shown, not added a second time.
            if (!fragment.isAdded()) {
                ft.add(containerViewId, fragment, dest.tag());
            } else {
                ft.show(fragment);
            }
        }

        return ft;
    }

    public Navigator openFragment(Page dest, int containerViewId) throws DuplicateTagException {
        // A null page or a non-positive container id makes this call do nothing.
        if (dest != null && containerViewId > 0) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            addFragment(dest, containerViewId, ft, false);
            ft.commit();
        }
        return this;
    }

    /**
     * Open a fragment to display.
     *
     * @param dest        opening fragment
     * @param containerViewId the id of container view
     * @param recycle  if true the current top page stays in the stack, else it is popped when the new page opens.
     */
    public Navigator openWithStack(Page dest, int containerViewId, boolean recycle) throws DuplicateTagException {
        if (dest != null && containerViewId > 0) {
            // Marked pending so that a later openWithStack call can swap it out.
            dest.setPending(true);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (!containsFragment(dest)) {
                pendingPop = !recycle && ListUtils.hasItems(tagStack);//pending opening state should be popped finally in this case
                addFragment(dest, containerViewId, ft, pendingPop);
                ft.commit();
            } else {
                // dest is already known. If the top page is pending, it is swapped for dest in the
                // stack. If the top page is not pending, nothing is committed and the stack is
                // unchanged.
                Page pending = getTopFragment();
                if (pending != null) {
                    if (pending.isPending()) {
                        if (pending != dest) {
                            hideFragment(ft, pending);
                            showFragment(ft, dest);
                        } else {
                            showFragment(ft, dest);
                        }
                        ft.commit();
                        onPauseFragment(pending);
                        tagStack.remove(pending.tag());

                        onResumeFragment(dest);
                        tagStack.add(dest.tag());
                    }
                } else {
                    // Empty stack: dest is shown and pushed directly, with no confirmOpen.
                    showFragment(ft, dest);
                    ft.commit();
                    onResumeFragment(dest);
                    tagStack.add(dest.tag());
                }
            }
        }
        return this;
    }

    /**
     * Animated open a fragment to display.
     *
     * @param dest fragment to show
     * @param containerViewId  the id of container view
     * @param inAnim    target page's animation in
     */
    public Navigator openWithAnim(Page dest, int containerViewId, @AnimRes int inAnim, @AnimRes int outAnim) throws DuplicateTagException {
        if (dest != null && containerViewId > 0) {
            FragmentTransaction ft = getFragmentManager().beginTransaction().setCustomAnimations(inAnim, outAnim);
            addFragment(dest, containerViewId, ft, false);
            ft.commit();

        }
        return this;
    }

    /**
     * 回收
     */
    public Navigator release() {
        // The navigator cannot be used after this, because tagStack is null.
        this.activity = null;
        tagStack.clear();
        tagStack = null;
        return this;
    }

    /**
     * Removes the page with the given tag and the pages above it, then opens dest.
     */
    public Navigator openByTag(Page dest, String tag, int container) throws DuplicateTagException {
        // sub is false, so the page below is not shown again. The removals and the add of dest
        // share one commit. An unknown tag only adds dest.
        FragmentTransaction ft = popFragment(tag, false, 0, 0);
        addFragment(dest, container, ft, false);
        ft.commit();
        return this;
    }

}
