// Stand-in for com.daimajia.androidanimations.library.YoYoFade (an addition to the served
// AndroidViewAnimations library 2.4, which does not have it): starts a TechniquesFade animation
// through the library's YoYo, e.g. YoYoFade.with(TechniquesFade.Fade1).duration(500).playOn(view).
package com.daimajia.androidanimations.library;

public final class YoYoFade {

    private YoYoFade() {
    }

    public static YoYo.AnimationComposer with(TechniquesFade technique) {
        return YoYo.with(technique.getTechnique());
    }
}
