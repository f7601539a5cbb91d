// Stand-in for com.daimajia.androidanimations.library.TechniquesFade (an addition to the served
// AndroidViewAnimations library 2.4, which does not have it): names the fade used by the splash
// screen and hands it on to the library's own Techniques.
package com.daimajia.androidanimations.library;

public enum TechniquesFade {

    Fade1(Techniques.FadeIn);

    private final Techniques technique;

    TechniquesFade(Techniques technique) {
        this.technique = technique;
    }

    public Techniques getTechnique() {
        return technique;
    }
}
