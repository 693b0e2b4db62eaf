/*
 * Shows a full-screen overlay as a Fragment added to the activity's content container. It wraps a
 * content view, inflated through a binding provider, inside a shared base layout. Callers set
 * public fields or chained setters, then call showIn or showInManager. onCreateView builds the
 * base layout, wires back-key and outside-tap handling, and inflates the content; the nested
 * Alert, Sheet, OverlayImage and AlertWithImage subclasses fill that content in onActivityCreated.
 * Dismissal removes the fragment, and onDestroyView runs the destroy action and disposes the
 * subscriptions created for that view.
 */
package com.android.base.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.android.base.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import util.ViewUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import util.StringUtils;

/**
 * The type parameter only types the binding provider; the nested subclasses extend the raw type.
 */
public class ViewBindingOverlay<T extends ViewBinding> extends Fragment {


  /**
   * Background view looked up in the base layout; its clickability follows the clickable flag.
   */
  public android.widget.RelativeLayout background;

  /**
   * Must be set, normally through create, before the view is created; if it is null, the inflation
   * in onCreateView throws, the exception is only printed, and no content view is added.
   */
  public binder.ViewBinder<T> bindingProvider;
  /**
   * Created anew in each onCreateView and disposed and nulled in onDestroyView, so it is null
   * whenever no view exists.
   */
  public CompositeDisposable subscriptions;
  /**
   * Root of the inflated binding, added as a child of rootView; the subclasses look up their
   * widgets in it.
   */
  public android.view.View view;
  public android.view.ViewGroup rootView;


  /**
   * Applies the transparent colour resource to the root; a backgroundColor other than white is
   * applied afterwards and wins.
   */
  public boolean transparentBackground = false;
  public boolean clickable = true;
  // Color.WHITE (-1) means no custom background color is applied
  public int backgroundColor = Color.WHITE;
  /**
   * Used only when animateFromAnchor is true; if it is null, the default fragment animation is
   * used.
   */
  public android.view.View anchorView;
  public boolean animateFromAnchor = false;

  public com.android.base.view.ViewBindingOverlay.OnOverlayClickListener clickListener;
  public common.Action destroyAction;
  // When true, no back-key listener is attached to the root view
  public boolean keyListenerEnabled;
  /**
   * Also decides whether a tap on the root dismisses the overlay when no clickListener is set.
   */
  public boolean dismissOnBackPress = true;
  public common.Action resumeAction;
  public com.android.base.view.ViewBindingOverlay.OnViewCreatedListener viewCreatedListener;


  public static interface OnOverlayClickListener {
    void onClick(ViewBindingOverlay overlay, android.view.View view);
  }

  /**
   * Builds an overlay that is not yet shown; it must still be passed to showIn or showInManager.
   */
  public static <T extends ViewBinding> ViewBindingOverlay create(binder.ViewBinder<T> bindingProvider) {
    ViewBindingOverlay<T> overlay = new ViewBindingOverlay<>();
    overlay.bindingProvider = bindingProvider;
    return overlay;
  }

  /**
   * Removes the fragment synchronously and tolerates a saved state; any exception is printed and
   * swallowed, and the same instance is returned either way.
   */
  public ViewBindingOverlay dismiss() {

    try {
      FragmentManager supportFragmentManager = getFragmentManager();
      if (supportFragmentManager != null) {
        supportFragmentManager.beginTransaction().remove(ViewBindingOverlay.this).commitNowAllowingStateLoss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ViewBindingOverlay.this;
  }

  /**
   * Back is consumed even when dismissOnBackPress is false, so the overlay then stays open and the
   * key goes no further.
   */
  public void attachBackKeyListener(android.view.View v) {
    if (v == null) {
      return;
    }

    // A view only receives key events while it is focusable and focused, so both calls come before
    // the listener.
    v.setFocusableInTouchMode(true);
    v.requestFocus();
    v.setOnKeyListener(new android.view.View.OnKeyListener() {
      @Override
      public boolean onKey(android.view.View v, int keyCode, android.view.KeyEvent event) {

        if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
          if (dismissOnBackPress)
            dismiss();

          return true;
        }
        return false;
      }
    });
  }

  public ViewBindingOverlay setDestroyAction(common.Action destroyAction) {
    this.destroyAction = destroyAction;
    return ViewBindingOverlay.this;
  }



  public ViewBindingOverlay setViewCreatedListener(OnViewCreatedListener viewCreatedListener) {
    this.viewCreatedListener = viewCreatedListener;
    return ViewBindingOverlay.this;
  }

  static public interface OnViewCreatedListener {
    void onViewCreated(ViewBindingOverlay fragment, android.view.View view);
  }

  public ViewBindingOverlay setDismissOnBackPress(boolean dismissOnBackPress) {
    this.dismissOnBackPress = dismissOnBackPress;
    return ViewBindingOverlay.this;
  }

  public ViewBindingOverlay setResumeAction(common.Action resumeAction) {
    this.resumeAction = resumeAction;
    return ViewBindingOverlay.this;
  }

  /**
   * Starts the target at the anchor's centre and moves it to the screen centre over 300 ms while
   * it scales and fades in. Example: an anchor at x=100 with width 200 has centre 200; on a
   * 1080-pixel-wide screen, tranX = 200 - 540 = -340, so translationX runs from -340 to 0.
   */
  public final AnimatorSet createShowAnimator(View anchor, Object target) {
    android.view.animation.AccelerateInterpolator accelerateInterpolator = new android.view.animation.AccelerateInterpolator();
    int[] originPos = new int[2];
    anchor.getLocationInWindow(originPos);
    int anchorWidth = anchor.getWidth();
    int anchorHeight = anchor.getHeight();
    int srcCenterX = originPos[0] + anchorWidth / 2;
    int srcCenterY = originPos[1] + anchorHeight / 2;
    int screenW = this.getActivity().getResources().getDisplayMetrics().widthPixels;
    int screenH = this.getActivity().getResources().getDisplayMetrics().heightPixels;
    int tranX = srcCenterX - screenW / 2;
    int tranY = srcCenterY - screenH / 2;
    PropertyValuesHolder alphaPvh = PropertyValuesHolder.ofFloat("alpha", 0f, 1.0f);
    PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1f);
    PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1f);
    PropertyValuesHolder translationXPvh = PropertyValuesHolder.ofFloat("translationX", tranX, 0);
    PropertyValuesHolder translationYPvh = PropertyValuesHolder.ofFloat("translationY", tranY, 0);
    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, alphaPvh, scaleXPvh, scaleYPvh, translationXPvh, translationYPvh);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(accelerateInterpolator);
    animatorSet.setDuration(300);
    animatorSet.play(objectAnimator);
    return animatorSet;
  }


  public ViewBindingOverlay showIn(androidx.fragment.app.FragmentActivity activity) {

    // The hash code serves as the fragment tag, so each instance gets its own tag in the manager.
    return showInManager(activity.getSupportFragmentManager(), "" + hashCode());
  }

  /**
   * Both branches commit while allowing state loss; failures are printed, not thrown, and the same
   * instance is returned for chaining.
   */
  public ViewBindingOverlay showInManager(FragmentManager supportFragmentManager, String tag) {
    try {
      if (isAdded()) {
        // An instance that is already added is only shown again, not re-added.
        supportFragmentManager.beginTransaction().show(ViewBindingOverlay.this).commitAllowingStateLoss();
      } else {
        // The remove is queued before the add, so both transactions run in that order, and the
        // overlay goes into android.R.id.content under the given tag.
        supportFragmentManager.beginTransaction().remove(ViewBindingOverlay.this).commitAllowingStateLoss();
        supportFragmentManager.beginTransaction().add(android.R.id.content, ViewBindingOverlay.this, tag).commitAllowingStateLoss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return ViewBindingOverlay.this;
  }


  /**
   * An explicit string wins; the resource is used only when the string is null and res is
   * positive. Examples: (null, 0) returns null, and ("OK", someRes) returns "OK".
   */
  public String resolveText(String string, int res) {
    if (string == null && res > 0)
      return getString(res);

    return string;
  }

  /**
   * Mirror of createShowAnimator: the target moves from the screen centre back toward the anchor's
   * centre while it shrinks and fades out over 300 ms.
   */
  public final AnimatorSet createHideAnimator(View anchor, Object target) {
    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    int[] originPos = new int[2];
    anchor.getLocationInWindow(originPos);
    int anchorWidth = anchor.getWidth();
    int anchorHeight = anchor.getHeight();
    int srcCenterX = originPos[0] + anchorWidth / 2;
    int srcCenterY = originPos[1] + anchorHeight / 2;
    int screenW = getActivity().getResources().getDisplayMetrics().widthPixels;
    int screenH = getActivity().getResources().getDisplayMetrics().heightPixels;
    int tranX = srcCenterX - screenW / 2;
    int tranY = srcCenterY - screenH / 2;
    PropertyValuesHolder alphaPvh = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
    PropertyValuesHolder scaleXPvh = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.0f);
    PropertyValuesHolder scaleYPvh = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.0f);
    PropertyValuesHolder translationXPvh = PropertyValuesHolder.ofFloat("translationX", 0, tranX);
    PropertyValuesHolder translationYPvh = PropertyValuesHolder.ofFloat("translationY", 0, tranY);
    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, alphaPvh, scaleXPvh, scaleYPvh, translationXPvh, translationYPvh);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(accelerateInterpolator);
    animatorSet.setDuration(300);
    animatorSet.play(objectAnimator);
    return animatorSet;
  }

  /**
   * Both conditions are needed; otherwise the superclass animator is returned.
   */
  @Override
  public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
    if (animateFromAnchor) {
      if (anchorView != null) {
        return enter ? createShowAnimator(anchorView, ViewBindingOverlay.this) : createHideAnimator(anchorView, ViewBindingOverlay.this);
      }
    }
    return super.onCreateAnimator(transit, enter, nextAnim);
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {

    // Inflated without attaching, because the fragment manager adds the returned view to the
    // container itself.
    rootView = (android.view.ViewGroup) inflater.inflate(R.layout.base_overlay, container, false);


    if (!keyListenerEnabled)
      attachBackKeyListener(rootView);


    background = rootView.findViewById(R.id.overlay_bg);
    subscriptions = new CompositeDisposable();
    // When clickable, taps on the root either go to clickListener or, with no listener, dismiss
    // the overlay if dismissOnBackPress allows it.
    if (clickable) {
      background.setClickable(true);
      rootView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          if (clickListener != null) {
            // The listener receives the content view, not the view that was tapped.
            clickListener.onClick(ViewBindingOverlay.this, view);
          }
          else if (dismissOnBackPress)
            dismiss();
        }
      });
    }
    else {
      background.setClickable(false);
    }

    if (transparentBackground) {
      rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    // Runs after the transparency step, so a custom colour overrides it.
    if (backgroundColor != Color.WHITE) {
      rootView.setBackgroundColor(backgroundColor);

    }


    try {
      // The provider gets rootView as parent, and its root is then added explicitly; if inflation
      // fails, view keeps its previous value, which is null on a first showing.
      view = bindingProvider.inflate(inflater, rootView).getRoot();
      rootView.addView(view);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Called even when inflation failed, so the listener may receive a null view.
    if (viewCreatedListener != null)
      viewCreatedListener.onViewCreated(ViewBindingOverlay.this, view);

    return rootView;
  }

  @Override
  public void onDestroyView() {
    // The provider is kept, so this instance inflates its content again when it is shown again.
    super.onDestroyView();

    // The destroy action runs before the subscriptions are disposed.
    if (destroyAction != null)
      destroyAction.run();
    if (subscriptions != null) {
      subscriptions.dispose();
      subscriptions = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (resumeAction != null)
      resumeAction.run();
  }


  /**
   * Text alert whose title, message and up to two action buttons are filled in from strings or
   * resource ids once the activity is created.
   */
  public static class Alert extends ViewBindingOverlay {
    public boolean keepOpen;
    public String message;
    public String title;
    public int titleRes;
    public int messageRes;
    public int negativeRes;
    public int positiveRes;
    public String positiveText;
    public String negativeText;


    public int titleDrawableLeft;
    public int titleDrawableTop;
    public int titleDrawableBottom;
    public int messageDrawableLeft;
    public int messageDrawableTop;
    public int messageDrawableBottom;

    public common.Action negativeListener;
    public common.Action positiveListener;

    @Override
    public Alert setDismissOnBackPress(boolean dismissOnBackPress) {
      super.setDismissOnBackPress(dismissOnBackPress);
      return ViewBindingOverlay.Alert.this;
    }

    /**
     * When the text is null the view is not looked up or changed, so it keeps whatever visibility
     * the layout gives it, and null is returned.
     */
    public final TextView setTextOrHide(android.view.View parent, int id, String text) {
      if (text != null) {
        TextView textView = parent.findViewById(id);
        textView.setVisibility(android.view.View.VISIBLE);
        textView.setText(text);
        return textView;
      }

      return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      // Relies on view having been inflated in onCreateView, which runs before onActivityCreated.
      TextView titleView = setTextOrHide(view, R.id.base_alert_title, resolveText(title, titleRes));
      if (titleView != null) {
        // The right slot is always 0, so only left, top and bottom drawables can be set.
        titleView.setCompoundDrawablesWithIntrinsicBounds(titleDrawableLeft, titleDrawableTop, 0, titleDrawableBottom);
      }
      TextView messageView = setTextOrHide(view, R.id.base_alert_message, resolveText(message, messageRes));
      if (messageView != null) {
        messageView.setCompoundDrawablesWithIntrinsicBounds(messageDrawableLeft, messageDrawableTop, 0, messageDrawableBottom);
      }

      ViewGroup actionsContainer = view.findViewById(R.id.base_alert_actions_parent);
      // The resolved text is stored back, so a later run uses it directly.
      positiveText = resolveText(positiveText, positiveRes);
      if (positiveText != null) {
        actionsContainer.setVisibility(View.VISIBLE);
        // Each action is inflated into the shared container, and the positive one is added before
        // the negative one.
        TextView positive = (TextView) ViewUtil.inflate(R.layout.base_overlay_alert__action, actionsContainer);
        positive.setText(positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (positiveListener != null)
              positiveListener.run();
            // With keepOpen set, the listener runs but the alert stays on screen.
            if (!keepOpen)
              dismiss();
          }
        });
      }

      negativeText = resolveText(negativeText, negativeRes);

      if (negativeText != null) {
        actionsContainer.setVisibility(View.VISIBLE);
        TextView negative = (TextView) ViewUtil.inflate(R.layout.base_overlay_alert__action, actionsContainer);
        negative.setText(negativeText);
        negative.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (negativeListener != null)
              negativeListener.run();
            if (!keepOpen)
              dismiss();
          }
        });
      }
    }
  }

  /**
   * Action sheet that lists an optional title, one row per item and an optional extra action row.
   */
  public static class Sheet extends ViewBindingOverlay {


    public List<String> items;
    public OnSheetActionListener listener;
    public int actionRes;
    public int titleRes;
    public String title;


    public static interface OnSheetActionListener {
      void onItemClick(int index);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // One listener serves every row, and each tap dismisses the sheet whether or not a listener
      // is set.
      View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Object tag = v.getTag();

          // Item rows carry their index as tag; the extra action row has no tag, so tapping it
          // only dismisses.
          if (listener != null && tag != null)
            listener.onItemClick((int) tag);

          dismiss();

        }
      };

      title = resolveText(title, titleRes);
      if (title != null) {
        // When the content root is a ScrollView, rows go into its first child, because a
        // ScrollView holds only one child.
        TextView textView = (TextView) ViewUtil.inflate(R.layout.base_overlay_sheet__title, (ViewGroup) (view instanceof ScrollView ? ((ScrollView) view).getChildAt(0) : view));
        textView.setText(title);
      }
      if (items != null) {
        for (int i = 0; i < items.size(); i++) {
          TextView textView;
          if (view instanceof ScrollView)
            textView = (TextView) ViewUtil.inflate(R.layout.base_overlay_sheet__action, (ViewGroup) ((ScrollView) view).getChildAt(0));
          else
            textView = (TextView) ViewUtil.inflate(R.layout.base_overlay_sheet__action, (ViewGroup) view);

          textView.setText(items.get(i));
          // The tag is an Integer index, unboxed by the cast in the shared listener. Example:
          // tapping the third item calls onItemClick(2).
          textView.setTag(i);
          textView.setOnClickListener(onClickListener);
        }

      }

      // A resource id of 0 or below means no extra action row.
      if (actionRes > 0) {
        TextView textView;
        if (view instanceof ScrollView)
          textView = (TextView) ViewUtil.inflate(R.layout.base_overlay_sheet__action, (ViewGroup) ((ScrollView) view).getChildAt(0));
        else
          textView = (TextView) ViewUtil.inflate(R.layout.base_overlay_sheet__action, (ViewGroup) view);

        textView.setText(actionRes);
        textView.setOnClickListener(onClickListener);
      }


    }
  }

  /**
   * Image overlay that loads an image from a URL or shows a bitmap, with a close button; tapping
   * the image or the close button dismisses it.
   */
  public static class OverlayImage extends ViewBindingOverlay {

    public String imageUrl;
    public int placeholderRes;
    public common.Action negativeListener;
    public common.Action imageListener;
    public android.graphics.Bitmap bitmap;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      ImageView imageView = view.findViewById(R.id.base_alert_img);
      // A non-empty URL takes priority over the bitmap; with neither, the image view is hidden.
      if (StringUtils.isNotEmpty(imageUrl)) {
        imageView.setVisibility(View.VISIBLE);

        Glide.with(this)
            .load(imageUrl)
            .apply(new RequestOptions()
                .dontAnimate()
                .placeholder(placeholderRes)
                .error(placeholderRes)
            )
            .into(imageView);
      }
      else if (bitmap != null) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
      }
      else {
        imageView.setVisibility(View.GONE);
      }


      // Tapping the close button runs its listener, if any, and then always dismisses.
      ImageView negative = view.findViewById(R.id.base_alert_negative);
      negative.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (negativeListener != null)
            negativeListener.run();
          dismiss();
        }
      });

      // Tapping the image also dismisses, after its own listener runs.
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (imageListener != null)
            imageListener.run();
          dismiss();
        }
      });


    }
  }

  /**
   * Alert with an optional remote image, title, message, a close button and an optional positive
   * button, all found by id in the content view.
   */
  public static class AlertWithImage extends ViewBindingOverlay {

    public int titleRes;

    public String title;
    public String message;
    public int messageRes;
    public String positiveText;
    public int positiveRes;

    public String imageUrl;
    public int placeholderRes;
    public common.Action negativeListener;
    public common.Action positiveListener;


    @Override
    public ViewBindingOverlay.AlertWithImage setDismissOnBackPress(boolean dismissOnBackPress) {
      super.setDismissOnBackPress(dismissOnBackPress);
      return ViewBindingOverlay.AlertWithImage.this;
    }

    public final TextView setTextOrHide(android.view.View parent, int id, String text) {
      if (text != null) {
        TextView textView = parent.findViewById(id);
        textView.setVisibility(android.view.View.VISIBLE);
        textView.setText(text);
        return textView;
      }

      return null;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      setTextOrHide(view, R.id.base_alert_title, resolveText(title, titleRes));

      setTextOrHide(view, R.id.base_alert_message, resolveText(message, messageRes));


      ImageView imageView = view.findViewById(R.id.base_alert_img);
      // Only a URL is supported here; an empty or null URL hides the image view.
      if (StringUtils.isNotEmpty(imageUrl)) {
        imageView.setVisibility(View.VISIBLE);

        Glide.with(this)
            .load(imageUrl)
            .apply(new RequestOptions()
                .dontAnimate()
                .placeholder(placeholderRes)
                .error(placeholderRes)
            )
            .into(imageView);
      }
      else {
        imageView.setVisibility(View.GONE);
      }

      ImageView negative = view.findViewById(R.id.base_alert_negative);
      negative.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (negativeListener != null)
            negativeListener.run();
          dismiss();
        }
      });

      // The positive button is wired only when text resolves; otherwise it keeps its layout
      // defaults, and tapping it does nothing.
      positiveText = resolveText(positiveText, positiveRes);
      if (positiveText != null) {
        TextView positive = view.findViewById(R.id.base_alert_positive);
        positive.setText(positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (positiveListener != null)
              positiveListener.run();
            dismiss();
          }
        });
      }


    }

  }
}
