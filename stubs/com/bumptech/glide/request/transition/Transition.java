// Stands in for com.bumptech.glide.request.transition.Transition (Glide): the animation into a target; none is run here, so targets get null.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
