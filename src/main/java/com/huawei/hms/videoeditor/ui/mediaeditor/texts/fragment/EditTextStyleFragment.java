package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

/**
 * The text style panel.
 */
public class EditTextStyleFragment {
    /**
     * The pages of the text style panel.
     */
    public static class ViewPagerAdapter {
        /**
         * The label page.
         */
        public static class LabelHolder {
            public boolean touching;

            /**
             * Each holder keeps its own flag; touching one page leaves the other page unchanged.
             */
            public static void handleTouch(LabelHolder target, boolean touching) {
                target.touching = touching;
            }
        }

        /**
         * The text style page.
         */
        public static class TextStyleHolder {
            public boolean touching;

            /**
             * False clears the flag just as true sets it.
             */
            public static void handleTouch(TextStyleHolder target, boolean touching) {
                target.touching = touching;
            }
        }
    }
}
