/*
 * Loads bundled font files from the app's assets as Typeface objects and applies them to views.
 * The int constants are keys for getFont, whose switch hands each key to one loader method. That
 * method calls Typeface.createFromAsset on a fixed path under Fonts/, and unknown keys fall back
 * to Typeface.DEFAULT. setGroupFont then applies one Typeface to a run of views whose ids are
 * named textView1, textView2 and so on. Nothing is cached, so every loader call reads its asset
 * file again.
 */
package com.mivevik.kidibot.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class Fonts {

    /**
     * Keys for getFont, numbered 1 to 23 with no gaps or repeats. Switch case labels must be
     * distinct compile-time constants, and any value outside this set maps to Typeface.DEFAULT.
     */
    public static final int DIGITAL_7 = 1;
    public static final int HelveticaNeueLTStd_Bd = 2;
    public static final int HelveticaNeueLTStd_Roman = 3;
    public static final int Eurose_Bold = 4;
    public static final int calibri = 5;
    public static final int calibri_bold = 6;
    public static final int HelveticaNeueLTStd_Lt = 7;
    public static final int Haettenschweiler = 8;
    public static final int handsean = 9;
    public static final int tahoma = 10;
    public static final int DIGITAL_7_MONO = 11;
    public static final int ANDY_BOLD = 12;
    public static final int HelveticaLTStd_BOLD = 13;
    public static final int OPENSANS_SEMIBOLD = 14;
    public static final int OPENSAND_LIGHT = 15;
    public static final int OPENSANS_REGULAR = 16;
    public static final int OPENSANS_BOLD = 17;
    public static final int MYRIAD_PRO_REGULAR = 18;
    public static final int PROXIMA_NOVA_BOLD = 19;
    public static final int PROXIMA_NOVA_A_BOLD = 20;
    public static final int PROXIMA_NOVA_A_REGULAR = 21;
    public static final int OSWALD_REGULAR = 22;
    public static final int OSWALD_SEMIBOLD = 23;

    /**
     * Each loader returns a new Typeface built from one asset path. That path must match the asset
     * file exactly, including the spaces and parentheses in names such as the mono variant.
     */
    public static Typeface setDigital_7(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/digital_7.ttf");
    }


    public static Typeface setDigital_7_Mono(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/digital-7 (mono)_0.otf");
    }

    /**
     * This loader and most of those below read assets through getApplicationContext(). The Digital
     * 7, Open Sans semibold, regular and bold, Proxima and Oswald loaders use the passed context
     * directly.
     */
    public static Typeface setCalibri(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/calibri/calibri.ttf");
    }

    public static Typeface setCalibriBold(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/calibri/calibrib.ttf");
    }

    /**
     * Takes an Activity rather than a Context and has no key in getFont, so it is reached only by
     * a direct call.
     */
    public static Typeface setArial(Activity context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/arial/arial.ttf");
    }

    public static Typeface setTahoma(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/Tahoma/tahoma.ttf");
    }

    public static Typeface setEurose_Bold(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/Eurose_Bold/Eurose_Bold.ttf");
    }

    public static Typeface setHelveticaLTStd_Bold(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/HelveticaLTStd-Bold/HelveticaLTStd-Bold.ttf");
    }

    public static Typeface setHelveticaNeueLTStd_Roman(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/HelveticaNeueLTStd-Roman/HelveticaNeueLTStd-Roman.otf");
    }


    public static Typeface setHelveticaNeueLTStd_Lt(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/HelveticaNeueLTStd-Lt/HelveticaNeueLTStd-Lt.otf");
    }

    public static Typeface setHaettenschweiler(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/Haettenschweiler/Haettenschweiler.ttf");
    }

    public static Typeface setMyriadPro(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/MyriadPro/MyriadPro-Regular.otf");
    }


    public static Typeface sethandSean(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/handsean/handsean.ttf");
    }

    /**
     * Marking a static method final only stops subclasses from hiding it; it does not change what
     * is loaded.
     */
    public static final Typeface setAndyBold(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/Andy/AndyBold RO.ttf");
    }

    public static final Typeface setHelveticaNeueLTStd_Bd(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/HelveticaNeueLTStd-Bd/HelveticaNeueLTStd-Bd.otf");
    }

    public static final Typeface setOpenSansLight(Context context) {
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Fonts/OpenSans/OpenSans-Light.ttf");
    }

    public static final Typeface setOpenSansSemibold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/OpenSans/OpenSans-Semibold.ttf");
    }

    public static final Typeface setOpenSansRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/OpenSans/OpenSans-Regular.ttf");
    }

    public static final Typeface setOpenSansBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/OpenSans/OpenSans-Bold.ttf");
    }

    /**
     * Both Proxima file names contain spaces. The Alt files back the PROXIMA_NOVA_A_BOLD and
     * PROXIMA_NOVA_A_REGULAR keys, and this file backs PROXIMA_NOVA_BOLD.
     */
    public static final Typeface setProximaNovaBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/Proxima/Proxima Nova Bold.otf");
    }

    public static final Typeface setProximaNovaABold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/Proxima/Proxima Nova Alt Bold.otf");
    }

    public static final Typeface setProximaNovaARegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/Proxima/Proxima Nova Alt Regular.otf");
    }

    public static final Typeface setOswaldRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/Oswald/Oswald-Regular.ttf");
    }

    /**
     * OSWALD_SEMIBOLD loads the DemiBold file, not a file named SemiBold.
     */
    public static final Typeface setOswaldSemiBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/Oswald/Oswald-DemiBold.ttf");
    }

    /**
     * Applies font to the views named textView<from> through textView<to>, both ends inclusive.
     * For example, from=2 and to=4 tries textView2, textView3 and textView4. If from is greater
     * than to, the loop does nothing. A name with no matching view under view is skipped by the
     * null check, so gaps in the numbering are harmless.
     */
    public static void setGroupFont(Context context, int from, int to, Typeface font, View view) {
        for (int i = from; i <= to; i++) {
            String name = "textView" + Integer.toString(i);
            // getIdentifier resolves the id by name at runtime on every pass, which is slower than
            // a compiled R.id lookup. It returns 0 when no resource has that name.
            int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            TextView textView = view.findViewById(id);
            if (textView != null) {
                textView.setTypeface(font);
            }


        }
    }


    /**
     * Maps a key to a freshly loaded Typeface. For example, getFont(Fonts.calibri, ctx) takes case
     * 5 and returns setCalibri(ctx). getFont(0, ctx) or getFont(24, ctx) reaches default and
     * returns Typeface.DEFAULT without touching the assets.
     */
    public static Typeface getFont(int font, Context context) {
        Typeface typeface;
        switch (font) {
            case DIGITAL_7:
                typeface = Fonts.setDigital_7(context);
                break;

            case HelveticaNeueLTStd_Bd:
                typeface = Fonts.setHelveticaNeueLTStd_Bd(context);
                break;

            case HelveticaNeueLTStd_Roman:
                typeface = Fonts.setHelveticaNeueLTStd_Roman(context);
                break;
            case Eurose_Bold:
                typeface = Fonts.setEurose_Bold(context);
                break;
            case calibri:
                typeface = Fonts.setCalibri(context);
                break;
            case calibri_bold:
                typeface = Fonts.setCalibriBold(context);
                break;
            case HelveticaNeueLTStd_Lt:
                typeface = Fonts.setHelveticaNeueLTStd_Lt(context);
                break;
            case Haettenschweiler:
                typeface = Fonts.setHaettenschweiler(context);
                break;
            case handsean:
                typeface = Fonts.sethandSean(context);
                break;
            case tahoma:
                typeface = Fonts.setTahoma(context);
                break;
            case DIGITAL_7_MONO:
                typeface = Fonts.setDigital_7_Mono(context);
                break;
            case ANDY_BOLD:
                typeface = setAndyBold(context);
                break;

            case HelveticaLTStd_BOLD:
                typeface = setHelveticaLTStd_Bold(context);
                break;

            case OPENSANS_SEMIBOLD:
                typeface = setOpenSansSemibold(context);
                break;

            case OPENSAND_LIGHT:
                typeface = setOpenSansLight(context);
                break;
            case OPENSANS_REGULAR:
                typeface = setOpenSansRegular(context);
                break;

            case OPENSANS_BOLD:
                typeface = setOpenSansBold(context);
                break;

            case MYRIAD_PRO_REGULAR:
                typeface = setMyriadPro(context);
                break;

            case PROXIMA_NOVA_BOLD:
                typeface = setProximaNovaBold(context);
                break;
            case PROXIMA_NOVA_A_BOLD:
                typeface = setProximaNovaABold(context);
                break;

            case PROXIMA_NOVA_A_REGULAR:
                typeface = setProximaNovaARegular(context);
                break;

            case OSWALD_REGULAR:
                typeface = setOswaldRegular(context);
                break;
            case OSWALD_SEMIBOLD:
                typeface = setOswaldSemiBold(context);
                break;

            default:
                typeface = Typeface.DEFAULT;
        }
        return typeface;

    }

}
