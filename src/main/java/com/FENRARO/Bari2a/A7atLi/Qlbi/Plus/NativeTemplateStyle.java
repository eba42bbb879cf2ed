/*
 * Carries no settings at all: Builder.build always returns a new, blank instance.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Plus;

/** The look of a TemplateView; About builds the default one. */
public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
