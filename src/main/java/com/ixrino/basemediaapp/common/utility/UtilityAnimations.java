/*
 * Builds and starts view animations: staggered entry controllers for grids and lists, slides in
 * from the right, top or bottom, alpha fades, and a shake loaded from an app resource. The
 * four-argument slide methods take an ANIM_* code. ANIM_NO sends them to the three-argument
 * overload, which sets no interpolator, and any other code goes through getInterpolator. In every
 * method that takes a duration, 0 is replaced by DURATION_MEDIAM (500 ms), and the two-argument
 * overloads pass DURATION_MEDIAM directly.
 */
package com.ixrino.basemediaapp.common.utility;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ListView;

import com.ixrino.basemediaapp.R;

public class UtilityAnimations {

  /**
   * Durations in milliseconds, as handed to setDuration.
   */
  public static final int DURATION_VERY_SMALL = 100;
  public static final int DURATION_SMALL = 300;
  public static final int DURATION_MEDIAM = 500;
  public static final int DURATION_MEDIAM_MAX = 750;
  public static final int DURATION_LARGE = 1000;
  public static final int DURATION_VERY_LARGE = 2500;

  /**
   * Codes for the animation parameter of the four-argument methods. Codes 1 to 7 select an
   * interpolator, and ANIM_NO selects the overload that sets none.
   */
  public static final int ANIM_NO = 0;
  public static final int ANIM_SPEED_UP = 1;
  public static final int ANIM_SPEED_DOWN = 2;
  public static final int ANIM_SPEED_UP_SPEED_DOWN = 3;
  public static final int ANIM_LITTLE_BACKWARD = 4;
  public static final int ANIM_LITTLE_FORWARD = 5;
  public static final int ANIM_LITTLE_BACKWARD_FORWARD = 6;
  public static final int ANIM_BOUNS = 7;

  /**
   * Each grid child fades in over 100 ms while sliding in from one parent width to the right over
   * 500 ms. The 0.25 delay staggers children by a quarter of the set's duration: with the 500 ms
   * slide as the longest child animation, that is 125 ms per child.
   */
  public static LayoutAnimationController getGridLayoutAnimation() {

    // false keeps each child animation's own interpolator instead of sharing one set by the
    // AnimationSet.
    AnimationSet animSet = new AnimationSet(false);
    Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
    alphaAnim.setDuration(100);
    animSet.addAnimation(alphaAnim);

    // X goes from 1.0 of the parent's width to 0, and Y stays at 0, so the motion is purely
    // horizontal.
    Animation transAnim = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    transAnim.setDuration(500);
    animSet.addAnimation(transAnim);

    LayoutAnimationController controller = new LayoutAnimationController(
        animSet, 0.25f);

    return controller;
  }

  /**
   * Each list row fades in over 100 ms while dropping from one row height above its place over 300
   * ms, staggered by 0.25 of the set's duration (75 ms per row).
   */
  public static LayoutAnimationController getListLayoutAnimation() {

    AnimationSet animSet = new AnimationSet(false);
    Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
    alphaAnim.setDuration(100);
    animSet.addAnimation(alphaAnim);

    Animation transAnim = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    transAnim.setDuration(300);
    animSet.addAnimation(transAnim);

    LayoutAnimationController controller = new LayoutAnimationController(
        animSet, 0.25f);

    return controller;
  }

  /**
   * Slides the view up from one of its own heights below its place. A code of 1 to 7 sets the
   * matching interpolator.
   */
  public static void bottomToUp(Context context, final View view,
      int animation, int duration) {
    if (animation == ANIM_NO) {
      bottomToUp(context, view, duration);
    } else {
      TranslateAnimation anim = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
      // 0 means "use the default", so a caller can pass 0 instead of a real duration.
      if (duration == 0)
        duration = DURATION_MEDIAM;
      anim.setDuration(duration);
      // A code outside 1 to 7 other than ANIM_NO reaches this line, and getInterpolator returns
      // null for it.
      anim.setInterpolator(getInterpolator(context, animation));
      view.startAnimation(anim);
    }
  }

  /**
   * Maps the ANIM_* codes 1 to 7 to platform interpolators. Any other code, ANIM_NO included,
   * returns null.
   */
  public static Interpolator getInterpolator(Context context, int interpid) {
    // Holds an android.R.anim resource id, or -1 as a marker for an unmapped code.
    int interpolator;
    Interpolator interpolatorObj = null;
    switch (interpid) {
      case ANIM_SPEED_UP:
        interpolator = android.R.anim.accelerate_interpolator;
        break;

      case ANIM_SPEED_DOWN:
        interpolator = android.R.anim.decelerate_interpolator;
        break;

      case ANIM_SPEED_UP_SPEED_DOWN:
        interpolator = android.R.anim.accelerate_decelerate_interpolator;
        break;

      case ANIM_LITTLE_BACKWARD:
        interpolator = android.R.anim.anticipate_interpolator;
        break;

      case ANIM_LITTLE_FORWARD:
        interpolator = android.R.anim.overshoot_interpolator;
        break;
      case ANIM_LITTLE_BACKWARD_FORWARD:
        interpolator = android.R.anim.anticipate_overshoot_interpolator;
        break;
      case ANIM_BOUNS:
        interpolator = android.R.anim.bounce_interpolator;
        break;
      default:
        interpolator = -1;
        break;
    }
    // Only a mapped code reaches loadInterpolator, so the -1 marker is never passed as a resource
    // id.
    if (interpolator != -1) {
      interpolatorObj = android.view.animation.AnimationUtils
          .loadInterpolator(context, interpolator);
    }
    return interpolatorObj;
  }

  /**
   * Installs a newly built controller on each call, so separate grids never share one controller
   * instance.
   */
  public static void gridViewItemsIn(GridView gridView) {
    LayoutAnimationController animationController = UtilityAnimations
        .getGridLayoutAnimation();
    gridView.setLayoutAnimation(animationController);
  }

  public static void listItemsIn(ListView listView) {

    LayoutAnimationController animationController = UtilityAnimations
        .getListLayoutAnimation();
    listView.setLayoutAnimation(animationController);
  }

  /**
   * Same motion as listItemsIn, but the drop takes 500 ms instead of 300 ms, and the controller is
   * built inline rather than through getListLayoutAnimation.
   */
  public static void listItemsUpToDown(ListView listView) {

    AnimationSet animSet = new AnimationSet(false);
    Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
    alphaAnim.setDuration(100);
    animSet.addAnimation(alphaAnim);

    Animation transAnim = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    transAnim.setDuration(500);
    animSet.addAnimation(transAnim);

    LayoutAnimationController controller = new LayoutAnimationController(
        animSet, 0.25f);

    listView.setLayoutAnimation(controller);

  }

  /**
   * Slides the view in from one parent width to the right. The start is measured against the
   * parent and the end against the view itself, but an end of 0 is the view's own position under
   * either type.
   */
  public static void rightToLeft(Context context, final View view,
      int animation, int duration) {
    if (animation == ANIM_NO) {
      rightToLeft(context, view, duration);
    } else {
      TranslateAnimation anim = new TranslateAnimation(
          Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
      if (duration == 0)
        duration = DURATION_MEDIAM;
      anim.setDuration(duration);
      anim.setInterpolator(getInterpolator(context, animation));
      view.startAnimation(anim);
    }
  }

  /**
   * Loads the shake animation from resources on each call and starts it at once.
   */
  public static void shakeView(Context context, View view) {
    view.startAnimation(AnimationUtils.loadAnimation(context,
        R.anim.shake));
  }

  /**
   * Slides the view down from one of its own heights above its place, with the interpolator chosen
   * by the code.
   */
  public static void topToDown(Context context, final View view,
      int animation, int duration) {
    if (animation == ANIM_NO) {
      topToDown(context, view, duration);
    } else {
      TranslateAnimation anim = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
      if (duration == 0)
        duration = DURATION_MEDIAM;
      anim.setDuration(duration);
      anim.setInterpolator(getInterpolator(context, animation));
      view.startAnimation(anim);
    }
  }

  /**
   * Fades from fully transparent to opaque. The view's visibility is left unchanged, so an
   * invisible or gone view stays hidden.
   */
  public static void transparentToVisible(Context context, final View view,
      int duration) {
    AlphaAnimation anim = new AlphaAnimation(0f, 1f);
    if (duration == 0)
      duration = DURATION_MEDIAM;
    anim.setDuration(duration);
    view.startAnimation(anim);
  }

  /**
   * Fades from opaque to transparent. Fill-after is not set, so the view shows at full opacity
   * again when the fade ends unless the caller hides it.
   */
  public static void visibleToTransparent(Context context, final View view,
      int duration) {
    AlphaAnimation anim = new AlphaAnimation(1f, 0f);
    if (duration == 0)
      duration = DURATION_MEDIAM;
    anim.setDuration(duration);
    view.startAnimation(anim);
  }

  /**
   * Shorthand overloads that fix the duration at DURATION_MEDIAM.
   */
  public static void transparentToVisible(Context context, final View view) {
    transparentToVisible(context, view, DURATION_MEDIAM);
  }

  public static void visibleToTransparent(Context context, final View view) {
    visibleToTransparent(context, view, DURATION_MEDIAM);
  }

  public static void visibleToTransparent(Context context, final View view,
      int animation, int duration) {
    if (animation == ANIM_NO) {
      visibleToTransparent(context, view, duration);
    } else {
      AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
      if (duration == 0)
        duration = DURATION_MEDIAM;
      anim.setDuration(duration);
      view.startAnimation(anim);
    }

  }

  public static void bottomToUp(Context context, final View view) {
    bottomToUp(context, view, DURATION_MEDIAM);
  }

  /**
   * Also the target of the four-argument rightToLeft for ANIM_NO. No interpolator is set here.
   */
  public static void rightToLeft(Context context, final View view,
      int duration) {
    TranslateAnimation anim = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

    if (duration == 0)
      duration = DURATION_MEDIAM;
    anim.setDuration(duration);
    view.startAnimation(anim);

  }

  public static void topToDown(Context context, final View view) {
    topToDown(context, view, DURATION_MEDIAM);
  }

  /**
   * Target of the four-argument bottomToUp for ANIM_NO, with the same motion and no interpolator.
   */
  public static void bottomToUp(Context context, final View view, int duration) {
    TranslateAnimation anim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

    if (duration == 0)
      duration = DURATION_MEDIAM;
    anim.setDuration(duration);
    view.startAnimation(anim);

  }

  /**
   * Target of the four-argument topToDown for ANIM_NO, with the same motion and no interpolator.
   */
  public static void topToDown(Context context, final View view, int duration) {
    TranslateAnimation anim = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    if (duration == 0)
      duration = DURATION_MEDIAM;
    anim.setDuration(duration);
    view.startAnimation(anim);
  }
}
