/*
 * Utility with one static helper that returns a new Animator array holding the given animators
 * followed by one extra animator.
 */
package com.talveno.doctor.ui.recyclerview.anim;

import android.animation.Animator;

/**
 * 
 * @description 简化了一些API
 */
public class AnimatorUtil {

    private AnimatorUtil() {
    }


    /**
     * 把单个{@link Animator}加入到animators后边
     */
    public static Animator[] concatAnimators(Animator[] animators, Animator animator) {
        // The new array is one slot longer than the input. For example, two inputs plus one
        // animator give length 3, with the extra animator at index 2.
        Animator[] concatAnimators = new Animator[animators.length + 1];
        int index = 0;
        for (Animator anim : animators) {
            concatAnimators[index] = anim;
            index++;
        }
        concatAnimators[concatAnimators.length - 1] = animator;
        return concatAnimators;
    }


}
