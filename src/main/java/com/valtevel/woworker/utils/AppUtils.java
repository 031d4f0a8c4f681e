/*
 * Supplies static helpers used across the app: factories for placeholder categories, company areas
 * and banners, tinting of input widgets, span and text formatting, URL and file-name parsing,
 * media encoding and small numeric conversions. applyThemeColors fills the four public static
 * color fields that tintEditText, tintCheckBox and tintSpinner read, so it must run first; until
 * then those fields hold Java's default 0. Most constant texts, patterns and formats come from
 * StringDecoder.decode, and user-facing labels pass through LanguageManager.translate. Several
 * helpers build on each other: the placeholder fillers nest, encodeUriToBase64 uses readAllBytes
 * and fixOrientation, and formatDurationShort rounds through roundToMinute.
 */
package com.valtevel.woworker.utils;

import com.valtevel.woworker.R;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.exifinterface.media.ExifInterface;

import com.google.gson.Gson;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.dto.response.ResponseOpenID;

import app.story2.EventDateInfo;
import app.util.AppLogger;
import app.util.DateUtils;
import helpers.DrawableSide;
import app.util.LanguageManager;
import app.autoplay.AutoplayStatus;
import items.FormattedItem;
import matching.TextMatch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract, with only static members, so it cannot be instantiated directly and is used through
 * the class name.
 */
public abstract class AppUtils {

    /**
     * One shared generator serves randomString and randomInRange; being public and non-final, any
     * caller can also draw from it or replace it.
     */
    public static SecureRandom random = new SecureRandom();

    /**
     * Written by applyThemeColors; tintEditText, tintCheckBox and tintSpinner read it, so it stays
     * 0 (fully transparent) until that method runs.
     */
    public static int primaryColor;
    /**
     * Starts as the switch_disabled resource color in applyThemeColors and is replaced only by a
     * valid secondary hex color.
     */
    public static int secondaryColor;

    /**
     * Set by applyThemeColors from the tertiary color, or from the primary color when no tertiary
     * is given.
     */
    public static int tertiaryColor;

    /**
     * Used as the text selection highlight by tintEditText; applyThemeColors derives it from the
     * primary hex string.
     */
    public static int highlightColor;

    /**
     * The pattern of the parts of a post's or comment's text that ClickableTextHelper makes clickable:
     * web addresses.
     */
    public static final String DATE_MASK = android.util.Patterns.WEB_URL.pattern();

    private final static String tag = strings.StringDecoder.decode(-9120163985378390672L);

    /**
     * Compiled once and shared; isUrl and hasAllowedExtension use it with find(), so a match
     * anywhere in the text is enough.
     */
    private static final Pattern urlPattern = Pattern.compile(
            strings.StringDecoder.decode(-9120164011148194448L),
            Pattern.CASE_INSENSITIVE);

    /**
     * Advances a value around the cycle 1 to 7: for example 3 gives 4 and 7 wraps back to 1. Only
     * keys 1 to 7 are mapped, and the map is rebuilt on every call.
     */
    public static int nextValue(int value) {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        hashMap.put(1, 2);
        hashMap.put(2, 3);
        hashMap.put(3, 4);
        hashMap.put(4, 5);
        hashMap.put(5, 6);
        hashMap.put(6, 7);
        hashMap.put(7, 1);

        return hashMap.get(value);

    }

    /**
     * Builds a fresh placeholder category with id "-2" and type 5, interactive and create enabled,
     * with a translated name and help message. Each call returns a new object, so callers can
     * change it without affecting others.
     */
    public static Category createCategoryMinus2() {
        Category category = new Category();
        category.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157499977773712L)));
        category.setImage(strings.StringDecoder.decode(-9120157547222413968L));
        category.setId("-2");
        category.setType(5);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);
        category.setHelpMsg(LanguageManager.translate(strings.StringDecoder.decode(-9120157551517381264L)));
        return category;
    }

    /**
     * Placeholder category whose type equals its numeric id (-5); only interactivity is enabled,
     * creation is left at the Category default.
     */
    public static Category createCategoryMinus5() {
        Category category = new Category();
        category.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157633121759888L)));
        category.setImage(strings.StringDecoder.decode(-9120157714726138512L));
        category.setId("-5");
        category.setType(-5);
        category.setInteractiveEnabled(1);
        return category;
    }

    /**
     * Same shape as createCategoryMinus5, with id and type -6.
     */
    public static Category createCategoryMinus6() {
        Category category = new Category();
        category.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157783445615248L)));
        category.setImage(strings.StringDecoder.decode(-9120157822100320912L));
        category.setId("-6");
        category.setType(-6);
        category.setInteractiveEnabled(1);
        return category;
    }

    /**
     * Shares type 5 with createCategoryMinus2, so filterCategoriesByType keeps both; its help
     * message is set without a translate call.
     */
    public static Category createCategoryMinus7() {
        Category category = new Category();
        category.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157371128754832L)));
        category.setImage(strings.StringDecoder.decode(-9120157392603591312L));
        category.setId("-7");
        category.setType(5);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);
        category.setHelpMsg(strings.StringDecoder.decode(-9120157396898558608L));
        return category;
    }

    /**
     * Placeholder with id and type -8 and only interactivity enabled.
     */
    public static Category createCategoryMinus8() {
        Category category = new Category();
        category.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157719021105808L)));
        category.setImage(strings.StringDecoder.decode(-9120157779150647952L));
        category.setId("-8");
        category.setType(-8);
        category.setInteractiveEnabled(1);
        return category;
    }

    /**
     * Placeholder with id and type -9, interactive and create enabled.
     */
    public static Category createCategoryMinus9() {
        Category category = new Category();
        category.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157452733133456L)));
        category.setImage(strings.StringDecoder.decode(-9120157495682806416L));
        category.setId("-9");
        category.setType(-9);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);
        return category;
    }

    /**
     * Placeholder with id and type -10, interactive and create enabled.
     */
    public static Category createCategoryMinus10() {
        Category category = new Category();
        category.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157401193525904L)));
        category.setImage(strings.StringDecoder.decode(-9120157448438166160L));
        category.setId("-10");
        category.setType(-10);
        category.setInteractiveEnabled(1);
        category.setCreateEnabled(1);
        return category;
    }

    /**
     * Placeholder with id "-11" but type 26, with interactivity and creation both set to 0.
     */
    public static Category createCategoryMinus11() {
        Category category = new Category();
        category.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157826395288208L)));
        category.setImage(strings.StringDecoder.decode(-9120157886524830352L));
        category.setId("-11");
        category.setType(26);
        category.setInteractiveEnabled(0);
        category.setCreateEnabled(0);
        category.setInteractiveEnabled(0);
        category.setHelpMsg(strings.StringDecoder.decode(-9120157890819797648L));
        return category;
    }

    /**
     * Builds area "4" whose icon field holds a drawable resource id written as decimal text, not a
     * name or URL.
     */
    public static CompanyArea createAreaFour() {
        CompanyArea companyArea = new CompanyArea();
        companyArea.setId(String.valueOf(4));
        companyArea.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120158174287639184L)));
        companyArea.setIcon(String.valueOf(R.drawable.ic_menu_working_hours));
        companyArea.setInteractiveEnabled(1);
        return companyArea;
    }

    /**
     * Area with id "-8" and the category icon; like the other area factories it stores the
     * resource id as text in the icon field.
     */
    public static CompanyArea createCategoryAreaMinus8() {
        CompanyArea companyArea = new CompanyArea();
        companyArea.setId(String.valueOf(-8));
        companyArea.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120158114158097040L)));
        companyArea.setIcon(String.valueOf(R.drawable.area_icon_category));
        companyArea.setInteractiveEnabled(1);
        return companyArea;
    }

    /**
     * Area with id "-5", interactive enabled.
     */
    public static CompanyArea createAreaMinus5() {
        CompanyArea companyArea = new CompanyArea();
        companyArea.setId(String.valueOf(-5));
        companyArea.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120158032553718416L)));
        companyArea.setIcon(String.valueOf(R.drawable.area_icon_minus5));
        companyArea.setInteractiveEnabled(1);
        return companyArea;
    }

    /**
     * Area with id "-9", interactive enabled.
     */
    public static CompanyArea createAreaMinus9() {
        CompanyArea companyArea = new CompanyArea();
        companyArea.setId(String.valueOf(-9));
        companyArea.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157942359405200L)));
        companyArea.setIcon(String.valueOf(R.drawable.area_icon_minus9));
        companyArea.setInteractiveEnabled(1);
        return companyArea;
    }

    /**
     * Area with id "-10", interactive enabled.
     */
    public static CompanyArea createAreaMinus10() {
        CompanyArea companyArea = new CompanyArea();
        companyArea.setId(String.valueOf(-10));
        companyArea.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157895114764944L)));
        companyArea.setIcon(String.valueOf(R.drawable.area_icon_minus10));
        companyArea.setInteractiveEnabled(1);
        return companyArea;
    }

    /**
     * Social area with id "-2" and type "5", with every interaction flag (reaction, comment, like,
     * share) set to 1.
     */
    public static CompanyArea createSocialArea() {
        CompanyArea companyArea = new CompanyArea();
        companyArea.setId(String.valueOf(-2));
        companyArea.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120157985309078160L)));
        companyArea.setIcon(String.valueOf(R.drawable.area_icon_social));
        companyArea.setInteractiveEnabled(1);
        companyArea.setInteractiveReaction(1);
        companyArea.setInteractiveComment(1);
        companyArea.setInteractiveLike(1);
        companyArea.setInteractiveShare(1);
        companyArea.setType(String.valueOf(5));
        return companyArea;
    }

    /**
     * Home-style area with id and type "-7" and an empty, mutable category list, so callers can
     * add categories straight away.
     */
    public static CompanyArea createDefaultArea(String companyIcon) {
        CompanyArea companyArea = new CompanyArea();
        companyArea.setId(String.valueOf(-7));
        companyArea.setType(String.valueOf(-7));
        companyArea.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120158251597050512L)));
        // TextUtils.isEmpty covers both null and "", so either falls back to the bundled default
        // icon; otherwise the icon field holds the caller's string as given.
        if (TextUtils.isEmpty(companyIcon)) {
            companyArea.setIcon(String.valueOf(R.drawable.area_icon_default));
        } else {
            companyArea.setIcon(companyIcon);
        }
        companyArea.setCategories(new ArrayList<>());
        companyArea.setInteractiveEnabled(1);
        return companyArea;
    }

    /**
     * Area with id and type "-11" whose interaction flags are all 0, so none of the reaction,
     * comment, like or share flags is on.
     */
    public static CompanyArea createEmptyArea() {
        CompanyArea companyArea = new CompanyArea();
        companyArea.setId(String.valueOf(-11));
        companyArea.setType(String.valueOf(-11));
        companyArea.setName(LanguageManager.translate(strings.StringDecoder.decode(-9120158273071886992L)));
        companyArea.setIcon(String.valueOf(R.drawable.area_icon_empty));
        companyArea.setCategories(new ArrayList<>());
        companyArea.setInteractiveEnabled(0);
        companyArea.setInteractiveReaction(0);
        companyArea.setInteractiveComment(0);
        companyArea.setInteractiveLike(0);
        companyArea.setInteractiveShare(0);
        return companyArea;
    }

    /**
     * Uses the offset at the current instant, so daylight saving time is included when active.
     * Integer division truncates toward zero: +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3.
     */
    public static int getTimeZoneOffsetHours() {
        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        int offsetFromUtc = tz.getOffset(now.getTime());
        return offsetFromUtc/(60*60*1000);
    }

    public static boolean isTypeOne(int code) {
        return code == 1;
    }

    public static boolean isTypeTen(int code) {
        return code == 10;
    }

    /**
     * Same test as isTypeOne: true only for 1.
     */
    public static boolean isFlagSet(int code) {
        return code == 1;
    }

    /**
     * Dismissable banner with id "-2" and type -2, marked as a custom banner; its color is the hex
     * form of a resource color from colorToHex.
     */
    public static Banner createDismissableBanner() {
        Banner bannerDismissable = new Banner();
        bannerDismissable.setId(String.valueOf(-2));
        bannerDismissable.setColor(colorToHex(AndroidApplication.getAppContext(), R.color.banner_dismissable_background));
        bannerDismissable.setText(LanguageManager.translate(strings.StringDecoder.decode(-9120160755562984080L)));
        bannerDismissable.setImageSmall(strings.StringDecoder.decode(-9120160832872395408L));
        bannerDismissable.setUrl(strings.StringDecoder.decode(-9120160884412002960L));
        bannerDismissable.setDismissable(1);
        bannerDismissable.setCustomBanner(true);
        bannerDismissable.setType(-2);
        return bannerDismissable;
    }

    /**
     * Custom banner of type -1 with no id and no dismissable flag set, so those keep the Banner
     * defaults.
     */
    public static Banner createColorBanner() {
        Banner bannerColor = new Banner();
        bannerColor.setColor(colorToHex(AndroidApplication.getAppContext(), R.color.settings_footer_link));
        bannerColor.setText(LanguageManager.translate(strings.StringDecoder.decode(-9120160476390109840L)));
        bannerColor.setImageSmall(strings.StringDecoder.decode(-9120160549404553872L));
        bannerColor.setUrl(strings.StringDecoder.decode(-9120160609534096016L));
        bannerColor.setCustomBanner(true);
        bannerColor.setType(-1);
        return bannerColor;
    }

    /**
     * Resolves the color resource and masks off the alpha byte before formatting, so 0x80FF8800 is
     * formatted as 0xFF8800 (16746496) and transparency is lost.
     */
    public static String colorToHex(Context context, int color) {
        String hexColor = String.format(strings.StringDecoder.decode(-9120163650370941584L), 0xFFFFFF & ContextCompat.getColor(context, color));
        return hexColor;
    }

    /**
     * Uses find(), so the text counts as a URL when any part of it matches urlPattern, not only
     * when the whole string does.
     */
    public static boolean isUrl(String text) {
        return urlPattern.matcher(text).find();
    }

    /**
     * Pattern.matches needs the whole input to match the type's pattern; types other than 1, 2 and
     * 3 accept any input. Each pattern is compiled on every call.
     */
    public static boolean matchesPatternForType(int type, String input) {
        boolean matches;
        switch (type) {
            case 1:
                matches = Pattern.matches(strings.StringDecoder.decode(-9120161640326247056L), input);
                break;
            case 2:
                matches = Pattern.matches(strings.StringDecoder.decode(-9120161678980952720L), input);
                break;
            case 3:
                matches = Pattern.matches(strings.StringDecoder.decode(-9120161812124938896L), input);
                break;
            default:
                matches = true;
                break;
        }
        return matches;
    }

    /**
     * Types 4 to 7 each have a file and a non-file label chosen by isFile; any other type gets one
     * shared label whatever isFile is.
     */
    public static String getTypeLabel(boolean isFile, int type) {
        String label;
        switch (type) {
            case 4:
                label = isFile ? LanguageManager.translate(strings.StringDecoder.decode(-9120156288796996240L)) : LanguageManager.translate(strings.StringDecoder.decode(-9120156323156734608L));
                break;
            case 5:
                label = isFile ? LanguageManager.translate(strings.StringDecoder.decode(-9120156035393925776L)) : LanguageManager.translate(strings.StringDecoder.decode(-9120156091228500624L));
                break;
            case 6:
                label = isFile ? LanguageManager.translate(strings.StringDecoder.decode(-9120156190012748432L)) : LanguageManager.translate(strings.StringDecoder.decode(-9120156241552355984L));

                break;
            case 7:
                label = isFile ? LanguageManager.translate(strings.StringDecoder.decode(-9120156142768108176L)) : LanguageManager.translate(strings.StringDecoder.decode(-9120156168537911952L));
                break;
            default:
                label = LanguageManager.translate(strings.StringDecoder.decode(-9120156353221505680L));
                break;
        }
        return label;
    }

    /**
     * Resets all four colors to resource defaults first, then overrides them, so a call with no
     * valid colors restores the defaults instead of keeping earlier values.
     */
    public static void applyThemeColors(String colorWhiteLabel,
                                        String colorSecondaryWhiteLabel,
                                        String colorTerciaryWhiteLabel) {

        primaryColor = ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.colorPrimary);
        secondaryColor = ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.switch_disabled);
        tertiaryColor = ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.switch_disabled);
        highlightColor = ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.colorPrimary);
        // A valid primary sets primary, builds the highlight from it, and copies it into tertiary
        // only when no tertiary text was passed at all.
        if (AppUtils.isHexColor(colorWhiteLabel)) {
            primaryColor = Color.parseColor(colorWhiteLabel);
            // Drops the first character of the primary hex string and puts a constant prefix from
            // StringDecoder before the rest, so the highlight keeps the primary's color digits.
            highlightColor = Color.parseColor(strings.StringDecoder.decode(-9120159471367762576L)+(colorWhiteLabel.substring(1)));
            if (TextUtils.isEmpty(colorTerciaryWhiteLabel)) {
                tertiaryColor = Color.parseColor(colorWhiteLabel);
            }
        }
        if (AppUtils.isHexColor(colorSecondaryWhiteLabel)) {
            secondaryColor = Color.parseColor(colorSecondaryWhiteLabel);
        }
        // An explicit valid tertiary wins over the primary copy above. A non-empty but invalid
        // tertiary is skipped here and also blocks the copy above, so tertiary stays the
        // switch_disabled default.
        if (!TextUtils.isEmpty(colorTerciaryWhiteLabel) && AppUtils.isHexColor(colorTerciaryWhiteLabel)) {
            tertiaryColor = Color.parseColor(colorTerciaryWhiteLabel);
        }
    }

    /**
     * Compiles the pattern on every call; null returns false, and matches() needs the whole string
     * to fit the pattern.
     */
    private static boolean isHexColor(String color) {
        String regex = strings.StringDecoder.decode(-9120159574446977680L);
        Pattern pattern = Pattern.compile(regex);
        if (color == null) {
            return false;
        }
        Matcher matcher = pattern.matcher(color);
        return matcher.matches();
    }

    /**
     * Uses the theme fields, so applyThemeColors must have run for the brand colors to show.
     */
    public static void tintEditText(EditText editText) {
        applyEditTextTint(editText, primaryColor, highlightColor);
    }

    public static void tintEditTextWithColor(EditText editText, int color) {
        // setAlphaComponent replaces the alpha rather than scaling it: 0xFF2196F3 becomes
        // 0x192196F3 (alpha 25 of 255, about 10%) for the selection highlight.
        applyEditTextTint(editText, color, ColorUtils.setAlphaComponent(color, 25));
    }

    /**
     * Tints underline, cursor and compound drawables; a null editText is ignored.
     */
    public static void applyEditTextTint(EditText editText, int color, int colorHighlight) {
        final ColorStateList csl = ColorStateList.valueOf(color);
        if (editText != null) {
            try {
                // If EditTextTint.applyColor throws EditTextTintError, none of the following steps
                // run and the error is only logged.
                EditTextTint.applyColor(editText, color);
                ViewCompat.setBackgroundTintList(editText, csl);
                editText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                editText.setHighlightColor(colorHighlight);
                AppUtils.tintEditTextCursor(editText, color);
                AppUtils.tintCompoundDrawable(editText, DrawableSide.START, color);
                // The end drawable is tinted with the switch_disabled color, not the requested
                // color.
                AppUtils.tintCompoundDrawable(editText, DrawableSide.END, editText.getContext().getResources().getColor(R.color.switch_disabled));
            } catch (EditTextTint.EditTextTintError error) {
                AppLogger.logError(strings.StringDecoder.decode(-9120158487820251792L), strings.StringDecoder.decode(-9120158513590055568L), error);
            } catch (NoSuchMethodError e) {
                AppLogger.logError(strings.StringDecoder.decode(-9120158578014565008L), strings.StringDecoder.decode(-9120158603784368784L), e);
                ViewCompat.setBackgroundTintList(editText, csl);
                editText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                AppUtils.tintEditTextCursor(editText, color);
            }
        }
    }

    /**
     * Both the checked state and the default empty state map to primaryColor, so the box keeps one
     * tint whether checked or not.
     */
    public static void tintCheckBox(CheckBox checkBox) {
        if (checkBox != null) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},        // checked
                    new int[]{}                                     // unchecked
            };

            int[] colors = new int[]{
                    primaryColor,
                    primaryColor
            };

            ColorStateList colorStateList = new ColorStateList(states, colors);
            CompoundButtonCompat.setButtonTintList(checkBox, colorStateList);
        }
    }

    /**
     * Applies one color filter to thumb and track whatever the checked state; either drawable may
     * be null and is then skipped.
     */
    public static void tintSwitch(Switch switchView, int color) {
        if (switchView != null) {
            if (switchView.getThumbDrawable() != null) {
                switchView.getThumbDrawable().setColorFilter(
                        color,
                        PorterDuff.Mode.SRC_ATOP);
            }
            if (switchView.getTrackDrawable() != null) {
                switchView.getTrackDrawable().setColorFilter(
                        color,
                        PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static void tintSwitchCompat(SwitchCompat switchView,
                                        int uncheckedColor,
                                        int checkedColor) {
        if (switchView != null) {
            // A ColorStateList uses the first spec that matches; the negative attribute matches
            // when the view is not checked, so order follows the color arrays.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked},       // unchecked
                    new int[]{android.R.attr.state_checked}         // checked
            };

            int[] thumbColors = new int[]{
                    uncheckedColor,
                    checkedColor
            };

            // Tracks use 70% of each color's alpha: 0xFF00AA00 gets alpha round(255 × 0.7) = 179,
            // giving 0xB300AA00.
            int[] trackColors = new int[]{
                    withAlpha(uncheckedColor, 0.7f),
                    withAlpha(checkedColor, 0.7f)
            };

            Drawable thumb = switchView.getThumbDrawable();
            Drawable track = switchView.getTrackDrawable();


            // DrawableCompat.wrap returns a drawable that accepts tint lists on older platform
            // levels; the tint is set on that returned object.
            final Drawable thumbTinted = DrawableCompat.wrap(thumb);
            DrawableCompat.setTintList(thumbTinted, new ColorStateList(states, thumbColors));


            final Drawable trackTinted = DrawableCompat.wrap(track);
            DrawableCompat.setTintList(trackTinted, new ColorStateList(states, trackColors));
        }
    }

    /**
     * Scales the alpha channel of a color.
     *
     * @param color color as an ARGB int
     * @param alpha factor applied to the alpha channel, e.g. 0.62f
     * @return the color with the scaled alpha
     */
    public static int withAlpha(int color, float alpha) {
        // Math.round keeps the result an int: alpha 128 with factor 0.62f gives 79.36, rounded to
        // 79; red, green and blue are unchanged.
        int alphaInt = Math.round(Color.alpha(color) * alpha);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        return Color.argb(alphaInt, red, green, blue);
    }

    public static void tintSpinner(Spinner spinner) {
        if (spinner != null) {
            // SRC_ATOP paints the color over the spinner background's existing pixels only.
            spinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintRadioButton(RadioButton radioButton, int color) {
        if (radioButton != null) {
            ColorStateList csl = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked}
                    },
                    new int[]{
                            color,
                            color
                    }
            );

            // Both states get the same color, so checked and unchecked buttons share one tint;
            // invalidate asks for a redraw with the new tint.
            radioButton.setButtonTintList(csl);
            radioButton.invalidate();

        }
    }

    /**
     * Reaches fields declared on TextView and on its editor object by reflection, using names from
     * StringDecoder, to swap in a colored cursor drawable.
     */
    public static void tintEditTextCursor(EditText editText, int color) {
        if (editText != null) {
            try {
                Field field = TextView.class.getDeclaredField(strings.StringDecoder.decode(-9120158303136658064L));
                field.setAccessible(true);
                // The first field holds a drawable resource id; the second gives the editor object
                // whose field receives the tinted drawables.
                int drawableResId = field.getInt(editText);

                field = TextView.class.getDeclaredField(strings.StringDecoder.decode(-9120158384741036688L));
                field.setAccessible(true);
                Object editor = field.get(editText);

                Drawable drawable = ContextCompat.getDrawable(editText.getContext(), drawableResId);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                // The same tinted drawable fills both slots of the array written into the editor
                // field.
                Drawable[] drawables = {drawable, drawable};

                field = editor.getClass().getDeclaredField(strings.StringDecoder.decode(-9120158419100775056L));
                field.setAccessible(true);
                field.set(editor, drawables);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Picks one of the four relative compound drawables by sideToIndex and gives it fixed bounds
     * and a color filter; a missing drawable at that side leaves the view untouched.
     */
    public static void tintCompoundDrawable(EditText editText, DrawableSide side, int color) {
        final int index = sideToIndex(side);

        Drawable[] drawables = editText.getCompoundDrawablesRelative();
        final Drawable drawable = editText.getCompoundDrawablesRelative()[index];
        if (drawable != null) {
            // Bounds are fixed at 110 × 55 pixels whatever the drawable's intrinsic size.
            drawable.setBounds(0, 0, 110, 55);
            // mutate() gives this drawable its own state, so the filter does not spread to other
            // views built from the same resource.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            drawables[index] = drawable;
            // Setting all four again makes the view take up the new bounds and filter.
            editText.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Maps START to 0, TOP to 1, BOTTOM to 2 and END to 3; any other constant leaves -1, an index
     * outside the four-entry drawable array.
     */
    private static int sideToIndex(DrawableSide side) {
        int index = -1;
        switch (side) {
            case START:
                index = 0;
                break;
            case TOP:
                index = 1;
                break;
            case BOTTOM:
                index = 2;
                break;
            case END:
                index = 3;
                break;
        }
        return index;
    }

    /**
     * Same alpha masking as colorToHex, but for a color int already resolved.
     */
    public static String toHexRgb(int color) {
        return String.format(strings.StringDecoder.decode(-9120159668936258192L), 0xFFFFFF & color);
    }

    /**
     * Third stage of the placeholder chain: fillTwoPlaceholders fills the first two markers, then
     * a third marker is replaced by suffix. A null value skips its stage and leaves that marker in
     * the text.
     */
    public static String fillTemplateWithSuffix(
            String template, String placeholder, String replace, String suffix) {
        String response = fillTwoPlaceholders(template, placeholder, replace);
        if (suffix != null) {
            response = response.replace(strings.StringDecoder.decode(-9120159454187893392L), suffix);
        }
        return response;
    }

    /**
     * Fills the first marker through fillPlaceholder, then replaces every occurrence of a second
     * marker with placeholderLastName when it is not null.
     */
    public static String fillTwoPlaceholders(
            String template, String placeholderFirstName, String placeholderLastName) {
        String response = fillPlaceholder(template, placeholderFirstName);
        if (placeholderLastName != null) {
            response = response.replace(strings.StringDecoder.decode(-9120159437008024208L), placeholderLastName);
        }
        return response;
    }

    /**
     * An empty or null template, or a null replacement, returns the default text from
     * StringDecoder instead; String.replace swaps every occurrence of the marker, not just the
     * first.
     */
    public static String fillPlaceholder(String template, String replace) {
        String response = strings.StringDecoder.decode(-9120159415533187728L);
        if (!TextUtils.isEmpty(template) && replace != null) {
            response = template.replace(strings.StringDecoder.decode(-9120159419828155024L), replace);
        }
        return response;
    }

    /**
     * Gives the default locale's language code, such as "en", read fresh on every call.
     */
    public static String currentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The template must contain the marker and placeholder must be non-null; the bold span lands
     * on the first occurrence of the value, which may be earlier text equal to it. If the value is
     * absent, indexOf gives -1 and setSpan rejects the negative start.
     */
    public static Spannable boldPlaceholder(String template, String placeholder) {
        final String body = fillPlaceholder(template, placeholder);

        final int start = body.indexOf(placeholder);
        // For "Hello " plus the value "Ana", start is 6 and end 9, so exactly "Ana" is bold.
        final int end = start + placeholder.length();
        final SpannableString spannableString = new SpannableString(body);

        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Each value is found independently by its first occurrence in the filled text, so if the last
     * name also appears earlier, that earlier text is bolded. Both values must be non-null because
     * their lengths are read.
     */
    public static Spannable boldTwoParts(String template, String placeholderFirstName, String placeholderLastName) {
        final String body = fillTwoPlaceholders(template, placeholderFirstName, placeholderLastName);
        final int start = body.indexOf(placeholderFirstName);
        final int endFirstName = body.indexOf(placeholderLastName);

        final SpannableString spannableString = new SpannableString(body);
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                start,
                start + placeholderFirstName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                endFirstName,
                endFirstName + placeholderLastName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Reads a whole asset into one buffer sized by available(), decoded with the platform default
     * charset; an IOException while opening returns null after logging.
     */
    public static String readAssetAsString(AssetManager manager, String filePath) {
        InputStream is = null;
        byte[] buffer = null;
        try {
            is = manager.open(filePath);
            int size = is.available();
            buffer = new byte[size];
            while (is.read(buffer) > 0) { }
        } catch (IOException e) {
            AppLogger.logError(strings.StringDecoder.decode(-9120157160675357328L), strings.StringDecoder.decode(-9120157186445161104L), e);
        } finally {
            try {
                if (is != null) {
                    // Closing happens in finally so the asset stream is released even after a read
                    // error; a failed close is ignored.
                    is.close();
                }
            } catch (IOException ignored) { }
        }

        return buffer != null ? new String(buffer) : null;
    }

    /**
     * Builds 20 lowercase letters from the shared SecureRandom, 26^20 possible results.
     */
    public static String randomString() {

        final String ALPHA_NUM = "abcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            // nextFloat is in [0, 1), so the index is 0 to 25 and never reaches the string length.
            int ndx = (int)(random.nextFloat() * ALPHA_NUM.length());
            sb.append(ALPHA_NUM.charAt(ndx));
        }
        return sb.toString();
    }

    /**
     * Returns a new list with categories of type 5, 6 or 7 in their original order; the input list
     * is not changed.
     */
    public static  ArrayList<Category> filterCategoriesByType(ArrayList<Category> categories) {
        ArrayList<Category> tempCategories = new ArrayList<Category>();
        for (Category category : categories) {
            if (category.getType() == 7 || category.getType() == 6 || category.getType() == 5) {
                tempCategories.add(category);
            }
        }
        return tempCategories;
    }

    public static int randomInRange(int min, int max) {
        // Both bounds are inclusive: min 3 and max 5 give nextInt(3), that is 0 to 2, shifted to 3
        // to 5. max below min makes the bound zero or negative, which nextInt rejects.
        return random.nextInt((max - min) + 1) + min;
    }

    /* Hashes a string and returns the digest as lowercase hex,
     * or null when the algorithm is unavailable.
     */
    public static String hashHex(String string) {
        try {
            // The digest algorithm name comes from StringDecoder; the input is turned into bytes
            // with the platform default charset.
            MessageDigest messageDigest = MessageDigest.getInstance(strings.StringDecoder.decode(-9120157263754572432L));

            byte[] array = messageDigest.digest(string.getBytes());

            StringBuilder sb = new StringBuilder();
            for (byte anArray : array) {
                // OR with 0x100 forces three hex digits so the substring keeps two: byte 0x0A
                // becomes 0x10A, "10a", then "0a"; byte -1 masks to 255, "1ff", then "ff".
                sb.append(Integer.toHexString(anArray & 0XFF | 0X100).substring(1, 3));
            }

            string = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            AppLogger.logError(strings.StringDecoder.decode(-9120157280934441616L), strings.StringDecoder.decode(-9120157306704245392L), e);
            string = null;
        }

        return string;
    }

    /**
     * Writes the count, a separator, then a word form: 1 takes singular, 3 gives "3", the
     * separator and plural, and 0 or a negative count takes none.
     */
    public static String pluralFormat(
            final String none,
            final String singular,
            final String plural,
            final int length) {

        final StringBuilder builder = new StringBuilder();
        builder.append(length).append(strings.StringDecoder.decode(-9120158294546723472L));

        if (length == 1) {
            builder.append(singular);
        } else if (length > 1) {
            builder.append(plural);
        } else {
            // zero or negative
            builder.append(none);
        }

        return builder.toString();
    }

    /**
     * Collects every match of the token pattern in order; empty or null messages give an empty
     * list.
     */
    public static ArrayList<String> extractTokens(final String message) {
        final ArrayList<String> tokens = new ArrayList<>();
        if (!TextUtils.isEmpty(message)) {
            final Pattern pattern = Pattern.compile(strings.StringDecoder.decode(-9120158676798812816L));
            final Matcher tokenMatcher = pattern.matcher(message);

            String token;
            while (tokenMatcher.find()) {
                token = tokenMatcher.group();
                // When a token starts and ends with the two delimiter texts, exactly one character
                // is cut from each end.
                if (token.startsWith(strings.StringDecoder.decode(-9120159050460967568L)) && token.endsWith(strings.StringDecoder.decode(-9120159059050902160L))) {
                    token = token.substring(1, token.length() - 1);
                }
                tokens.add(token);
            }
        }

        return tokens;
    }

    /**
     * Compiles the pattern case-insensitively on each call and records each match's text with its
     * start and its exclusive end offset; empty or null text gives an empty list.
     */
    public static ArrayList<TextMatch> findPatternMatches(final String text) {
        final Pattern pattern = Pattern.compile(strings.StringDecoder.decode(-9120163401262838416L), Pattern.CASE_INSENSITIVE);
        final ArrayList<TextMatch> matches = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            final Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                matches.add(new TextMatch(matcher.group(), matcher.start(), matcher.end()));
            }
        }
        return matches;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, holding the whole stream in memory; the
     * stream is not closed here, so the caller keeps ownership of it.
     */
    public static byte[] readAllBytes(final InputStream inputStream) throws IOException {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        int read;

        while((read = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer,0, read);
        }

        return byteArrayOutputStream.toByteArray();
    }

    public static String replaceEscapes(final String string) {
        // String.replace swaps every occurrence of the first constant for the second.
        return string.replace(strings.StringDecoder.decode(-9120161571606770320L), strings.StringDecoder.decode(-9120161580196704912L));
    }

    /**
     * Returns a prefixed Base64 string for two image formats and one other format; any other
     * format, or an IOException, returns the starting default text.
     */
    public static String encodeUriToBase64(
            final Context context,
            final Uri uri,
            final String format) {

        String uriEncoded = strings.StringDecoder.decode(-9120163676140745360L);
        Bitmap bitmap;
        try {
            // The format is lowercased before comparing, so matching ignores case; a null format
            // throws here, outside the IOException catch.
            final String lowerFormat = format.toLowerCase();
            if (lowerFormat.equals(strings.StringDecoder.decode(-9120163680435712656L))
                    || lowerFormat.equals(strings.StringDecoder.decode(-9120163697615581840L))) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // This calls loadScaledBitmap on the app.util class of the same simple name, with
                // 1600 as its size argument.
                bitmap = app.util.AppUtils.loadScaledBitmap(context, uri, 1600);
                // A second stream is opened because the bitmap loader has already read the
                // content; fixOrientation needs the EXIF data from the start.
                InputStream input = context.getContentResolver().openInputStream(uri);
                // Rotation is applied to the scaled bitmap, which is then written as JPEG at
                // quality 90.
                fixOrientation(input, bitmap).compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);

                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Base64.DEFAULT inserts line breaks every 76 characters and adds padding.
                uriEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                uriEncoded = strings.StringDecoder.decode(-9120163714795451024L) + uriEncoded;
            } else if (lowerFormat.equals(strings.StringDecoder.decode(-9120163817874666128L))) {
                // The third format is encoded from its raw bytes, without decoding or
                // recompressing.
                byte[] bytes = readAllBytes(context.getContentResolver().openInputStream(uri));

                uriEncoded = Base64.encodeToString(bytes, Base64.DEFAULT);
                uriEncoded = strings.StringDecoder.decode(-9120163835054535312L) + uriEncoded;
            }
        } catch (IOException e) {
            AppLogger.logError(strings.StringDecoder.decode(-9120163959608586896L), e.getMessage(), e);
        }
        return uriEncoded;
    }

    /**
     * Calling equals on the constant lets a null extra fall through to AUTOPLAY_STATE_AUTO, as
     * does any unrecognised value.
     */
    public static AutoplayStatus parseAutoplayState(String extra) {
        AutoplayStatus state;
        if (strings.StringDecoder.decode(-9120162447780098704L).equals(extra)) {
            state = AutoplayStatus.AUTOPLAY_STATE_FOREVER;
        }else if (strings.StringDecoder.decode(-9120162456370033296L).equals(extra)) {
            state = AutoplayStatus.AUTOPLAY_STATE_NEVER;
        } else {
            state = AutoplayStatus.AUTOPLAY_STATE_AUTO;
        }
        return state;
    }

    /**
     * Opens the video at the path with an empty header map and returns the frame that
     * getFrameAtTime picks without a timestamp.
     */
    public static Bitmap getVideoFrame(final String videoPath) throws Throwable{
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath,new HashMap<String, String>());
            return mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            AppLogger.logError(
                    strings.StringDecoder.decode(-9120161008966054544L),
                    strings.StringDecoder.decode(-9120161034735858320L),
                    e);
            // Any failure is logged, then rethrown as a plain Throwable that carries only the
            // original message, not the original exception as cause.
            throw(new Throwable(strings.StringDecoder.decode(-9120161120635204240L) + e.getMessage()));
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mediaMetadataRetriever.release();
                }
            }
        }
    }

    /**
     * Returns a new bitmap; filtering smooths the rotated pixels, and 90° or 270° swaps width and
     * height.
     */
    private static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * parseBoolean gives true only for "true" in any letter case; null and every other text give
     * false.
     */
    public static boolean toBoolean(String date) {
        return Boolean.parseBoolean(date);
    }

    /**
     * Builds up to two uppercase initials: with two or more parts after splitting, the first
     * letters of the first two parts; with one part, its first two letters, or its only letter.
     */
    public static String initials(String name) {
        String initials = strings.StringDecoder.decode(-9120161550131933840L);
        if (!TextUtils.isEmpty(name)) {
            final String[] names = name.trim().split(strings.StringDecoder.decode(-9120161554426901136L));
            if (names.length > 1) {
                // An empty part, possible when separators repeat, contributes the fallback text
                // from StringDecoder instead of a letter.
                String firstInitial = TextUtils.isEmpty(names[0]) ? strings.StringDecoder.decode(-9120161563016835728L) : names[0].substring(0, 1);
                String lastInitial = TextUtils.isEmpty(names[1]) ? strings.StringDecoder.decode(-9120161567311803024L) : names[1].substring(0, 1);
                initials = firstInitial + lastInitial;
            } else if (names[0].length() > 1) {
                initials = names[0].substring(0, 2);
            } else {
                initials = names[0].substring(0, 1);
            }
        }
        return initials.toUpperCase();
    }

    /**
     * Repairs tags first so the seven literal replacements that follow see the repaired form;
     * those run in order, so later replacements also act on the output of earlier ones.
     */
    public static String stripHtml(String text) {
        text = repairBrokenTags(text);
        text = text.replace(strings.StringDecoder.decode(-9120159853619851920L), strings.StringDecoder.decode(-9120159870799721104L));
        text = text.replace(strings.StringDecoder.decode(-9120159887979590288L), strings.StringDecoder.decode(-9120159913749394064L));
        text = text.replace(strings.StringDecoder.decode(-9120159939519197840L), strings.StringDecoder.decode(-9120159956699067024L));
        text = text.replace(strings.StringDecoder.decode(-9120159973878936208L), strings.StringDecoder.decode(-9120159999648739984L));
        text = text.replace(strings.StringDecoder.decode(-9120160025418543760L), strings.StringDecoder.decode(-9120160042598412944L));
        text = text.replace(strings.StringDecoder.decode(-9120160059778282128L), strings.StringDecoder.decode(-9120160085548085904L));
        text = text.replace(strings.StringDecoder.decode(-9120160111317889680L), strings.StringDecoder.decode(-9120160119907824272L));
        // subSequence over the full length passes the whole string to trimEnd, which drops only
        // trailing whitespace.
        text = trimEnd(text.subSequence(0, text.length())).toString();

        return text;
    }

    // Repeatedly rewrites the first opening occurrence and its closing part until none is left
    private static String repairBrokenTags(String text) {
        final String openTag = strings.StringDecoder.decode(-9120160124202791568L);
        // The loop runs until the opening text is gone, so each pass must remove it from the
        // contents it rewrites.
        while (text.contains(openTag)) {
            final int openTagStart = text.indexOf(openTag);
            // The closing text is searched from the opening position and its end from the closing
            // start, so only the pair after the first opening text is handled.
            final int closedTagStart = text.indexOf(strings.StringDecoder.decode(-9120160205807170192L), openTagStart);
            final int closedTagEnd = text.indexOf(strings.StringDecoder.decode(-9120160214397104784L), closedTagStart);
            // Rebuilds the text with the part at closedTagEnd swapped: the length of one constant
            // is skipped and another is put in its place.
            final String fixClosedTag = text.substring(0, closedTagEnd)
                    + strings.StringDecoder.decode(-9120160248756843152L)
                    + text.substring(closedTagEnd + strings.StringDecoder.decode(-9120160283116581520L).length());
            // Only the span between the opening and closing positions gets the three replacements,
            // including the one that removes the opening text.
            final String contents = fixClosedTag.substring(openTagStart, closedTagStart)
                    .replace(openTag, strings.StringDecoder.decode(-9120160317476319888L))
                    .replace(strings.StringDecoder.decode(-9120160373310894736L), strings.StringDecoder.decode(-9120160386195796624L))
                    .replace(strings.StringDecoder.decode(-9120160394785731216L), strings.StringDecoder.decode(-9120160403375665808L));

            text = fixClosedTag.substring(0, openTagStart)
                    + contents + fixClosedTag.substring(closedTagStart);
        }

        return text;
    }

    /**
     * Scans back from the end while characters are whitespace: "ab  \n" stops at index 2 and gives
     * "ab"; text made only of whitespace gives an empty sequence, and null gives the default from
     * StringDecoder.
     */
    public static CharSequence trimEnd(CharSequence text) {
        if (text == null) {
            return strings.StringDecoder.decode(-9120159711885931152L);
        }
        int last = text.length();
        for (int index = last - 1; index >= 0; index--) {
            if (Character.isWhitespace(text.charAt(index))) {
                last = index;
            } else {
                break;
            }
        }
        return text.subSequence(0, last);
    }

    /**
     * Rounds half up to whole minutes: 89 s has remainder 29 and becomes 60, while 90 s has
     * remainder 30 and becomes 120.
     */
    public static long roundToMinute(long seconds) {
        long toAdd;
        final long SECONDS_LIMIT = 30;
        final long MINUTE_IN_SECONDS = 60;

        // Java's % keeps the sign of the dividend, so -40 has remainder -40 and is moved to 0;
        // negative values round toward zero.
        long remainder = seconds % MINUTE_IN_SECONDS;
        if (remainder >= SECONDS_LIMIT) {
            toAdd = MINUTE_IN_SECONDS - remainder;
            seconds += toAdd;
        } else {
            seconds -= remainder;
        }

        return seconds;
    }

    /**
     * Splits seconds into whole hours and leftover whole minutes, truncating seconds: 3725 s gives
     * 1 hour and 2 minutes, both passed to a format from StringDecoder.
     */
    public static String formatDuration(final long durationSeconds) {
        final long hours = TimeUnit.SECONDS.toHours(durationSeconds);
        final long minutes = TimeUnit.SECONDS.toMinutes(durationSeconds - TimeUnit.HOURS.toSeconds(hours));
        final long seconds = TimeUnit.MINUTES.toSeconds(minutes);

        return String.format(strings.StringDecoder.decode(-9120157117725684368L), hours, minutes);
    }

    public static String formatDurationShort(long durationSeconds) {
        // Rounding first makes 5430 s become 5460 s, that is 1 hour and 31 minutes, so the
        // hours-and-minutes branch is used.
        durationSeconds = AppUtils.roundToMinute(durationSeconds);

        long hours = TimeUnit.SECONDS.toHours(durationSeconds);
        long minutes = TimeUnit.SECONDS.toMinutes(durationSeconds - TimeUnit.HOURS.toSeconds(hours));
        long seconds = TimeUnit.MINUTES.toSeconds(minutes);

        // DecimalFormat uses the default locale, so large hour counts get that locale's grouping
        // separators; the values are whole, so the fraction digit limit never shows.
        final DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);

        String durationFormat;

        // With 3600 s only the hour part is shown; 45 s rounds to 60 and shows 1 minute; 20 s
        // rounds to 0 and shows 0 minutes.
        if (hours > 0 && minutes > 0) {
            durationFormat = df.format((float) hours) + strings.StringDecoder.decode(-9120157070481044112L) + df.format((float) minutes) + strings.StringDecoder.decode(-9120157083365946000L);
        } else if (hours > 0) {
            durationFormat = df.format((float) hours) + strings.StringDecoder.decode(-9120157091955880592L);
        } else {
            durationFormat = df.format((float) minutes) + strings.StringDecoder.decode(-9120157100545815184L);
        }

        return durationFormat;
    }

    /**
     * Splits the query into pairs at one separator and each pair at the first key-value separator,
     * URL-decoding both sides with the charset named by StringDecoder.
     */
    public static Map parseQueryParams(URL url)
            throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String query = url.getQuery();
        // A URL without a query gives null here and split throws; a pair without the key-value
        // separator gives index -1 and substring throws. urlParamContains and hasUrlParam catch
        // both.
        String[] pairs = query.split(strings.StringDecoder.decode(-9120162572334150288L));
        for (String pair : pairs) {
            int idx = pair.indexOf(strings.StringDecoder.decode(-9120162580924084880L));
            // A repeated key keeps its first position in the LinkedHashMap but takes the later
            // value.
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), strings.StringDecoder.decode(-9120162589514019472L)), URLDecoder.decode(pair.substring(idx + 1), strings.StringDecoder.decode(-9120162615283823248L)));
        }


        return query_pairs;
    }

    /**
     * Takes the text after the last separator as extension; without a separator lastIndexOf gives
     * -1, so the whole string is looked up. Unknown extensions and a null url give null.
     */
    public static String getMimeType(String url) {
        String type = null;
        if (url != null) {
            String extension = url.substring(url.lastIndexOf(strings.StringDecoder.decode(-9120160411965600400L)) + 1);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Cuts the url at the first marker text, then takes what follows the last separator, trims it
     * at two further markers, and lowercases it; a url without that separator gives null.
     */
    public static String getFileNameWithoutExtension(String url) {

        if (url.contains(strings.StringDecoder.decode(-9120160888706970256L))) {
            url = url.substring(0, url.indexOf(strings.StringDecoder.decode(-9120160897296904848L)));
        }
        if (url.lastIndexOf(strings.StringDecoder.decode(-9120160905886839440L)) == -1) {
            return null;
        } else {
            String fileName = url.substring(url.lastIndexOf(strings.StringDecoder.decode(-9120160914476774032L)) + 1);
            if (fileName.contains(strings.StringDecoder.decode(-9120160923066708624L))) {
                fileName = fileName.substring(0, fileName.indexOf(strings.StringDecoder.decode(-9120160931656643216L)));
            }
            if (fileName.contains(strings.StringDecoder.decode(-9120160940246577808L))) {
                fileName = fileName.substring(0, fileName.indexOf(strings.StringDecoder.decode(-9120160948836512400L)));
            }
            return fileName.toLowerCase();
        }
    }

    /**
     * Tests substring containment, so a parameter value that merely contains value counts. A
     * missing parameter gives null and false; when parsing throws, the starting text from
     * StringDecoder is tested instead.
     */
    public static boolean urlParamContains(String url, String parameter, String value){
        String parameterValue = strings.StringDecoder.decode(-9120163242349048464L);
        try {
            URL itemUrl = new URL(url);
            parameterValue = (String) AppUtils.parseQueryParams(itemUrl).get(parameter);
        } catch (Exception e) {
            Log.i(strings.StringDecoder.decode(-9120163246644015760L), strings.StringDecoder.decode(-9120163272413819536L));
        }
        return parameterValue != null && parameterValue.contains(value);
    }

    /**
     * A missing parameter gives null and false; when parsing throws, the answer depends on the
     * starting value from StringDecoder, not on the URL.
     */
    public static boolean hasUrlParam(String url, String parameter){
        String parameterValue = strings.StringDecoder.decode(-9120163104910094992L);
        try {
            URL itemUrl = new URL(url);
            parameterValue = (String) AppUtils.parseQueryParams(itemUrl).get(parameter);
        } catch (Exception e) {
            Log.i(strings.StringDecoder.decode(-9120163109205062288L), strings.StringDecoder.decode(-9120163134974866064L));
        }
        return parameterValue != null ;
    }

    /**
     * Joins two padded hours around a separator, such as 9 and 17 becoming the padded "9" and
     * "17".
     */
    public static String formatTimeRange(int hourFrom, int hourTo) {
        return twoDigits(hourFrom) + strings.StringDecoder.decode(-9120159694706061968L) + twoDigits(hourTo);
    }

    public static String twoDigits(final int n) {
        // Every value below 10 gets the prefix, negative numbers included; 14 stays "14".
        return (n < 10) ? strings.StringDecoder.decode(-9120159703295996560L) + n : String.valueOf(n);
    }

    /**
     * Reads EXIF orientation from the stream and rotates only for the 90, 180 and 270 cases;
     * mirrored, undefined and normal orientations return the bitmap unchanged, as does an
     * IOException.
     */
    public static Bitmap fixOrientation(InputStream inputStream, Bitmap bitmap) {
        try {
            ExifInterface exif = new ExifInterface(inputStream);
            int orientation = exif.getAttributeInt(strings.StringDecoder.decode(-9120159273799266960L), ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateBitmap(bitmap, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateBitmap(bitmap, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateBitmap(bitmap, 270);
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            AppLogger.logError(
                    strings.StringDecoder.decode(-9120159325338874512L),
                    strings.StringDecoder.decode(-9120159351108678288L),
                    e);

            return bitmap;
        }
    }

    public static SpannableString linkifyUrls(
            final Spanned task) {
        // Existing link spans are captured before Linkify runs, because Linkify.addLinks removes
        // URLSpans already on the text it changes.
        final URLSpan[] linkSpans = task.getSpans(0, task.length(), URLSpan.class);
        final SpannableString spannableWithLinks = new SpannableString(task);

        // Linkify.ALL adds links for web addresses, emails, phone numbers and map addresses found
        // in the plain text.
        Linkify.addLinks(spannableWithLinks, Linkify.ALL);

        // Each captured span is put back at its original start and end, so the original links
        // survive alongside the new ones.
        for (final URLSpan linkSpan : linkSpans) {
            int spanFlags = 0;
            spannableWithLinks.setSpan(
                    linkSpan,
                    task.getSpanStart(linkSpan),
                    task.getSpanEnd(linkSpan),
                    spanFlags);
        }

        return spannableWithLinks;
    }

    /**
     * Splits the token at a separator and Base64-decodes each part in URL-safe mode; the first
     * part whose text contains either key is parsed by parseOpenId, and null is returned when none
     * does.
     */
    public static ResponseOpenID parseOpenIdToken(final String jwt) {
        final String[] jwtParts = jwt.split(strings.StringDecoder.decode(-9120162641053627024L));

        for (final String jwtPart : jwtParts) {
            try {
                byte[] data = Base64.decode(jwtPart, Base64.URL_SAFE);
                final String jwtClaims = new String(data, StandardCharsets.UTF_8);

                final boolean hasResponseKeys =
                        jwtClaims.contains(strings.StringDecoder.decode(-9120162653938528912L)) || jwtClaims.contains(strings.StringDecoder.decode(-9120162722658005648L));
                if (hasResponseKeys) {
                    return parseOpenId(jwtClaims);
                }
            } catch (IllegalArgumentException e) {
                Log.i(strings.StringDecoder.decode(-9120162739837874832L),
                        strings.StringDecoder.decode(-9120162769902645904L));
            }
        }

        return null;
    }

    /**
     * Only a separator after the first character counts, so a name with none, or one whose only
     * separator is at index 0, is not media; the extension is lowercased and compared against four
     * constants.
     */
    public static boolean isMediaExtension(final String fileName) {
        int extensionIndex = fileName.lastIndexOf(strings.StringDecoder.decode(-9120159166425084560L));
        int nameEndPosition = fileName.length();

        if (extensionIndex > 0) {
            final String fileExtension = fileName.substring(
                    extensionIndex + 1,
                    nameEndPosition).toLowerCase();

            return fileExtension.equals(strings.StringDecoder.decode(-9120159175015019152L))
                    || fileExtension.equals(strings.StringDecoder.decode(-9120159192194888336L))
                    || fileExtension.equals(strings.StringDecoder.decode(-9120159213669724816L))
                    || fileExtension.equals(strings.StringDecoder.decode(-9120159230849594000L));
        }

        return false;
    }

    /**
     * Any Gson failure is logged and gives null, so callers must handle null from both this method
     * and parseOpenIdToken.
     */
    public static ResponseOpenID parseOpenId(String jwtClaims) {
        ResponseOpenID openId;
        try {
            openId = new Gson().fromJson(jwtClaims, ResponseOpenID.class);
        } catch (Exception e) {
            Log.i(strings.StringDecoder.decode(-9120162894456697488L), strings.StringDecoder.decode(-9120162924521468560L));
            openId = null;
        }

        return openId;
    }

    /**
     * The prefix check is case-sensitive; a url lacking the prefix gets the constant from
     * StringDecoder put in front.
     */
    public static String ensureScheme(final String url) {
        String validUrl;
        if (!url.startsWith(strings.StringDecoder.decode(-9120162512204608144L))) {
            validUrl = strings.StringDecoder.decode(-9120162533679444624L) + url;
        } else {
            validUrl = url;
        }

        return validUrl;
    }

    /**
     * Keeps what follows the last separator; without one, lastIndexOf gives -1, so the whole name
     * is kept. An empty or null name gives the default name.
     */
    public static String fileNameOrDefault(String fileName) {
        final String defaultName = strings.StringDecoder.decode(-9120162499319706256L);
        String opportunityFileName;
        if (!TextUtils.isEmpty(fileName)) {
            final int fileNameStartIndex = fileName.lastIndexOf(strings.StringDecoder.decode(-9120162503614673552L)) + 1;
            opportunityFileName = fileName.substring(fileNameStartIndex);
        } else {
            opportunityFileName = defaultName;
        }
        return opportunityFileName;
    }

    /**
     * Builds a day number followed by either a translated today label or the weekday name,
     * uppercased, then styles the two parts.
     */
    public static SpannableString formatDateHeader(String date, boolean isToday) {
        final String month;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parse(date));

        final String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        final String dayOfWeek = weekdayName(calendar.get(Calendar.DAY_OF_WEEK));

        if (isToday) {
            month = LanguageManager.translate(strings.StringDecoder.decode(-9120156452005753488L));
        } else {
            month = dayOfWeek;
        }

        final String monthText = month.toUpperCase();
        // For day "7" and a six-letter weekday, the bold span covers index 0 to 1 and the size
        // span index 2 to 8, starting one character past the day and covering the uppercased word.
        final String monthDayText = day + strings.StringDecoder.decode(-9120156516430262928L) + monthText;
        final SpannableString spannableDate = new SpannableString(monthDayText);
        spannableDate.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                day.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDate.setSpan(
                new RelativeSizeSpan(0.6f),
                day.length() + 1,
                day.length() + monthText.length() + 1,
                0);

        // The whole text is colored category_counter_selected for today and switch_disabled
        // otherwise.
        if (isToday) {
            spannableDate.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.category_counter_selected)
                    ),0, spannableDate.length(), 0);
        } else { spannableDate.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.switch_disabled)
                ),0, spannableDate.length(), 0);
        }

        return spannableDate;
    }

    /**
     * The input must first match urlPattern somewhere; its lowercased part after the first
     * separator is then looked up among the split allowed list, which must be non-empty.
     */
    public static boolean hasAllowedExtension(
            final String fileExtension,
            final String allowedExtensions) {
        if (!isUrl(fileExtension)) {
            return false;
        }

        final String extensions = allowedExtensions.toLowerCase();
        final String fileExtensionLowercase = fileExtension.toLowerCase();

        return !TextUtils.isEmpty(extensions)
                && Arrays.asList(extensions.split(strings.StringDecoder.decode(-9120163388377936528L))).contains(
                fileExtensionLowercase.split(strings.StringDecoder.decode(-9120163379788001936L))[1]);
    }

    /**
     * Takes the text after the last separator, cuts it before its last extension separator and
     * fills a template from StringDecoder with that name and the separator argument.
     */
    public static String buildFileName(String url, String separator) {
        String fileName = strings.StringDecoder.decode(-9120162048348140176L);
        try {
            int indexOfLast = url.lastIndexOf(strings.StringDecoder.decode(-9120162052643107472L));
            final String fileUrlName = url.substring(indexOfLast+1);
            final String fileUrlNameWithoutExtension =
                    fileUrlName.substring(0, fileUrlName.lastIndexOf(strings.StringDecoder.decode(-9120162061233042064L)));
            fileName = fillTwoPlaceholders(
                    strings.StringDecoder.decode(-9120162069822976656L),
                    fileUrlNameWithoutExtension,
                    separator);

        } catch (StringIndexOutOfBoundsException exception) {
            AppLogger.logError(
                    strings.StringDecoder.decode(-9120162366175720080L),
                    strings.StringDecoder.decode(-9120162391945523856L),
                    exception);
        }
        return fileName;
    }

    public static float scaleByRatio(final int imageViewWidth) {
        // Fixed ratio of the width: a width of 1030 gives about 350.0.
        return 0.3398058f * imageViewWidth;
    }

    /**
     * Scales the width by segmentWeight/divider, truncating, and clamps to between a quarter and
     * double the width: width 400 with 3/10 gives 120, while 1/10 gives 40, raised to 100.
     */
    public static int scaleClamped(int imageViewWidth, int divider, int segmentWeight) {
        // A divider of 0 makes the double ratio infinite for positive weights, the int cast
        // saturates at Integer.MAX_VALUE, and the clamp brings it down to twice the width.
        int weight = (int) (imageViewWidth * ( (double) segmentWeight / divider));
        int min = imageViewWidth / 4;
        int max = imageViewWidth * 2;

        if (weight < min) {
            weight = min;
        }

        if (weight > max) {
            weight = max;
        }

        return weight;
    }

    public static int proportionalValue(int value, int clampedValue, int toScale) {
        // Multiplies before dividing so integer math keeps precision: 50, 200, 800 gives 200.
        // clampedValue 0 throws ArithmeticException, and large products can overflow int.
        return (value * toScale) / clampedValue;
    }

    public static boolean isKnownMimeGroup(final String mimeGroup) {
        // Lowercases before comparing, so the group check ignores case; a null group throws.
        final String mimeGroupLower = mimeGroup.toLowerCase();
        return mimeGroupLower.equals(strings.StringDecoder.decode(-9120159093410640528L))
                || mimeGroupLower.equals(strings.StringDecoder.decode(-9120159110590509712L))
                || mimeGroupLower.equals(strings.StringDecoder.decode(-9120159127770378896L))
                || mimeGroupLower.equals(strings.StringDecoder.decode(-9120159149245215376L));
    }

    /**
     * Type -1 builds the name from the last part of the container plus a constant suffix; other
     * types use the stored file name.
     */
    public static String buildDocumentName(ObvoNix obvoNix) {
        String fileName;
        if (obvoNix.getType() == -1) {
            String url = obvoNix.getContainer();
            fileName = AppUtils.lastPart(url) + strings.StringDecoder.decode(-9120160957426446992L);
        } else {
            fileName = obvoNix.getFileName();
        }
        if (!TextUtils.isEmpty(fileName)) {
            // Six hex characters from hashing name, container and date are put in front, so equal
            // names from different containers or dates get different files; if hashing fails the
            // name stays unprefixed.
            String hashName = AppUtils.hashHex(
                    fileName + obvoNix.getContainer() + obvoNix.getDateTime());
            if (hashName != null) {
                fileName = hashName.substring(0, 6) + fileName;
            }
        }
        return fileName;
    }

    public static boolean isDocumentType(String url) {
        // Takes the text after the last separator (or the whole url if there is none), lowercased,
        // and compares it with one extension constant.
        String extension = url.substring(url.lastIndexOf(strings.StringDecoder.decode(-9120159248029463184L)) + 1).toLowerCase().toLowerCase();
        return extension.equals(strings.StringDecoder.decode(-9120159256619397776L));
    }

    public static boolean hasMarker(String content) {
        return content.contains(strings.StringDecoder.decode(-9120161584491672208L));
    }

    public static String lastPart(String array) {
        // split drops trailing empty strings, so trailing separators are ignored; input made only
        // of separators gives an empty array and index -1.
        String[] list = array.split(strings.StringDecoder.decode(-9120161000376119952L));
        return list[list.length-1];
    }

    public static String afterLastSlash(String url) {
        // Without the separator, lastIndexOf gives -1, so the whole url is returned.
        return url.substring(url.lastIndexOf(strings.StringDecoder.decode(-9120159660346323600L))+1);
    }

    public static String formatBytesAsMb(String numberLong) {
        long bytes = Long.parseLong(numberLong);
        // Uses decimal megabytes (10^6 bytes), unlike availableStorageMb: "2500000" gives 2.5
        // before formatting. Non-numeric input throws NumberFormatException.
        double valueInMb = bytes * 0.000001;
        DecimalFormat df = new DecimalFormat(strings.StringDecoder.decode(-9120159067640836752L));
        return df.format(valueInMb);
    }

    public static EventDateInfo parseTriplet(String dateTime) {
        String triplet = DateUtils.formatDate(dateTime, strings.StringDecoder.decode(-9120156383286276752L));
        String[] chunks = triplet.split(strings.StringDecoder.decode(-9120156443415818896L));
        // The formatted date must split into at least three chunks, which become the three
        // EventDateInfo fields in order.
        return new EventDateInfo(chunks[0], chunks[1], chunks[2]);
    }

    /**
     * Removes either ending text repeatedly, trimming surrounding whitespace after each removal,
     * so several trailing breaks separated by spaces all go.
     */
    public static String trimTrailingBreaks(String text) {
        while (text.endsWith(strings.StringDecoder.decode(-9120159750540636816L))
                || text.endsWith(strings.StringDecoder.decode(-9120159776310440592L))) {
            if (text.endsWith(strings.StringDecoder.decode(-9120159784900375184L))) {
                text = text.substring(
                        0,
                        text.length() - strings.StringDecoder.decode(-9120159810670178960L).length()).trim();
            } else if (text.endsWith(strings.StringDecoder.decode(-9120159836439982736L))) {
                text = text.substring(
                        0,
                        text.length() - strings.StringDecoder.decode(-9120159845029917328L).length()).trim();
            }
        }
        return text;

    }

    public static double parseDoubleSafe(String s) {
        // A constant is swapped for another before parsing; any text that still fails to parse
        // gives 0.0, while null throws at replace.
        s = s.replace(strings.StringDecoder.decode(-9120162031168270992L), strings.StringDecoder.decode(-9120162039758205584L));
        double val = 0.d;
        try {
            val = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            // Do nothing
        }
        return val;
    }

    /**
     * Keeps the color digits after the first character of the base and puts a prefix from
     * StringDecoder plus alphaHex before them; Color.parseColor throws IllegalArgumentException
     * for malformed results.
     */
    public static int applyAlphaHex(String baseHexColor, String alphaHex) {
        return Color.parseColor(
                strings.StringDecoder.decode(-9120158668208878224L)
                        + alphaHex
                        + baseHexColor.substring(1));
    }

    /**
     * "12" gives 12, while "1.5", "" and null give the fallback, since parseInt reports all of
     * them as NumberFormatException.
     */
    public static int parseIntOr(String s, int fallback) {
        int val = fallback;
        try {
            val = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // Do nothing
        }
        return val;
    }

    /** Removes all diacritic signs from a string.*/
    public static String removeAccents(String s) {
        if (TextUtils.isEmpty(s)) return strings.StringDecoder.decode(-9120161369743307408L);
        // NFD splits accented letters into a base letter and combining marks, which the pattern
        // from StringDecoder then removes; empty or null input gives the default text.
        return Normalizer.normalize( s, Normalizer.Form.NFD)
                .replaceAll(strings.StringDecoder.decode(-9120161374038274704L), strings.StringDecoder.decode(-9120161429872849552L));
    }

    public static Spanned toSpanned(String string) {
        // Legacy mode separates block-level HTML elements with two newlines.
        return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Steps one level down: 4 gives 3 and 1 gives 0; only keys 1 to 7 are mapped, and 1 does not
     * wrap to 7 as nextValue wraps 7 to 1.
     */
    public static int prevLevel(int level) {
        HashMap<Integer, Integer> levels = new HashMap<>();

        levels.put(2, 1);
        levels.put(3, 2);
        levels.put(4, 3);
        levels.put(5, 4);
        levels.put(6, 5);
        levels.put(7, 6);
        levels.put(1, 0);

        return levels.get(level);
    }

    // Each found token runs up to the nearest of three delimiters and is rewritten in the whole text
    public static String normalizeMarkup(String text) {
        String response = text;
        boolean searching = true;
        int pos = 0;

        while (searching) {
            int i = text.indexOf(strings.StringDecoder.decode(-9120161434167816848L), pos);
            int lineIndex = text.indexOf(strings.StringDecoder.decode(-9120161455642653328L), pos);

            // && binds tighter than ||, so the line marker's index is used when the first marker
            // is missing, or when the line marker exists and comes no later.
            if (i == -1 || i >= lineIndex && lineIndex != -1) {
                i = lineIndex;
            }

            if (i == -1) {
                searching = false;
            } else {
                ArrayList<Integer> tokenEnds = new ArrayList<Integer>();

                // Each token ends at the nearest of three delimiters from its start, with an
                // absent delimiter counting as the end of text.
                tokenEnds.add(indexOrEnd(text, strings.StringDecoder.decode(-9120161472822522512L), i));
                tokenEnds.add(indexOrEnd(text, strings.StringDecoder.decode(-9120161481412457104L), i));
                tokenEnds.add(indexOrEnd(text, strings.StringDecoder.decode(-9120161490002391696L), i));

                Collections.sort(tokenEnds);
                pos = tokenEnds.get(0);

                // Positions come from the unchanged input, but the rewrite replaces every copy of
                // the token across response, including copies outside this position.
                String curToken = text.substring(i, pos);
                response = response.replace(curToken,
                        curToken.replace(strings.StringDecoder.decode(-9120161498592326288L), strings.StringDecoder.decode(-9120161507182260880L))
                                .replace(strings.StringDecoder.decode(-9120161524362130064L), strings.StringDecoder.decode(-9120161532952064656L)));
            }
        }

        return response;
    }

    /**
     * Gives the text length when the key is absent, so sorting the ends treats a missing delimiter
     * as end of text.
     */
    private static int indexOrEnd(String text, String key, int index) {
        int pos = text.indexOf(key, index);

        if (pos == -1) {
            pos = text.length();
        }

        return pos;
    }

    /**
     * Joins item texts with a separator between neighbours but not after the last; bold spans
     * cover an item's own text only. For bold "a" then "bc", only index 0 to 1 is bold.
     */
    public static Spannable joinBoldItems(List<FormattedItem> items) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < items.size(); i++) {
            FormattedItem item = items.get(i);
            int start = ssb.length();
            ssb.append(item.getText());
            if (i != items.size() - 1) {
                ssb.append(strings.StringDecoder.decode(-9120162490729771664L));
            }
            if (item.isBold()) {
                int length = start + item.getText().length();
                ssb.setSpan(new StyleSpan(Typeface.BOLD),
                        start,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    // Bolds each range from the current start position up to and including the next match
    public static SpannableString boldSegments(StringBuilder text) {
        SpannableString spannable = new SpannableString(text);
        // The first bold range starts at 0 and ends one character past the first match.
        int end = text.indexOf(strings.StringDecoder.decode(-9120162464959967888L));
        if (end != -1) {
            int start = 0;
            for (; start != -1 && end != -1; end = text.indexOf(strings.StringDecoder.decode(-9120162482139837072L), start)) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each next range starts one character after the next occurrence of a second
                // marker found after end; the loop stops once either index is -1.
                start = text.indexOf(strings.StringDecoder.decode(-9120162473549902480L), end);
                if (start != -1) {
                    start++;
                }
            }
        }
        return spannable;
    }

    public static String distanceText(double latitude, double longitude,
                                   double targetLatitude, double targetLongitude) {
        // Builds two Locations with provider names from StringDecoder, only to measure between the
        // coordinates.
        Location sourceLocation = new Location(strings.StringDecoder.decode(-9120160420555534992L));
        sourceLocation.setLatitude(latitude);
        sourceLocation.setLongitude(longitude);
        Location targetLocation = new Location(strings.StringDecoder.decode(-9120160424850502288L));
        targetLocation.setLatitude(targetLatitude);
        targetLocation.setLongitude(targetLongitude);

        // distanceTo gives meters on the WGS84 ellipsoid as a float.
        double distance = sourceLocation.distanceTo(targetLocation);

        // Distance in meters, rounded to the nearest whole meter
        distance = Math.round(distance);

        if (distance < 1) {
            return strings.StringDecoder.decode(-9120160429145469584L);
        } else if (distance < 1000) {
            // distance is a double, so it is appended in Double.toString form, such as "250.0",
            // before the suffix.
            return distance + strings.StringDecoder.decode(-9120160433440436880L);
        } else {
            // Kilometers come from dividing by 1000 and a format from StringDecoder: 1500 m passes
            // 1.5.
            return String.format(strings.StringDecoder.decode(-9120160442030371472L), distance / 1000)
                    + strings.StringDecoder.decode(-9120160463505207952L);
        }
    }

    public static float availableStorageMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The cast to long comes before multiplying, so block size times block count does not
        // overflow int.
        long bytesAvailable = (long) stat.getBlockSize() * stat.getAvailableBlocks();

        // Divides by 1048576 (2^20): 4096-byte blocks × 262144 available blocks give 1024.0.
        return (float) bytesAvailable / 1048576;
    }

    /**
     * Uppercases the formatted date and bolds up to the first separator; the smaller size runs
     * from that separator to the end, so the separator must be present or indexOf gives -1 to
     * setSpan.
     */
    public static SpannableString formatDayMonth(String dateTime) {
        final String dateFormatted =
                DateUtils.formatDate(dateTime, strings.StringDecoder.decode(-9120156525020197520L)).toUpperCase();
        final SpannableString spannableDate = new SpannableString(dateFormatted);

        spannableDate.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                dateFormatted.indexOf(strings.StringDecoder.decode(-9120156567969870480L)),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDate.setSpan(
                new RelativeSizeSpan(0.6f),
                dateFormatted.indexOf(strings.StringDecoder.decode(-9120156576559805072L)),
                dateFormatted.length(),
                0);
        spannableDate.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(AndroidApplication.getAppContext(), R.color.switch_disabled)
                ),0, spannableDate.length(), 0);

        return spannableDate;
    }

    public static boolean isDarkColor(int color) {
        // Weights channels by the Rec. 709 luma coefficients and ignores alpha: pure green gives
        // about 182.4, below 190, so it is dark; pure yellow gives about 236.5, so it is not.
        return (Color.red(color) * 0.2126
                + Color.green(color) * 0.7152
                + Color.blue(color) * 0.0722) < 190.0;
    }

    /**
     * Calendar.DAY_OF_WEEK values 1 to 7 each get a translated name; any other value gives the
     * default text from StringDecoder.
     */
    private static String weekdayName (int weekDay) {
        if (weekDay == Calendar.MONDAY) {
            return LanguageManager.translate(strings.StringDecoder.decode(-9120156585149739664L));
        } else if (weekDay == Calendar.TUESDAY) {
            return LanguageManager.translate(strings.StringDecoder.decode(-9120156653869216400L));
        } else if (weekDay == Calendar.WEDNESDAY) {
            return LanguageManager.translate(strings.StringDecoder.decode(-9120156722588693136L));
        } else if (weekDay == Calendar.THURSDAY) {
            return LanguageManager.translate(strings.StringDecoder.decode(-9120156791308169872L));
        } else if (weekDay == Calendar.FRIDAY) {
            return LanguageManager.translate(strings.StringDecoder.decode(-9120156860027646608L));
        } else if (weekDay == Calendar.SATURDAY) {
            return LanguageManager.translate(strings.StringDecoder.decode(-9120156928747123344L));
        } else if (weekDay == Calendar.SUNDAY) {
            return LanguageManager.translate(strings.StringDecoder.decode(-9120156997466600080L));
        } else {
            return strings.StringDecoder.decode(-9120157066186076816L);
        }
    }

    /**
     * The company of the signed-in user.
     */
    public static Company getCurrentCompany() {
        return ResponseLogin.getInstance(AndroidApplication.getAppContext()).getCompany();
    }

    /**
     * The company's home area (group 0), with the company's home icon.
     */
    public static CompanyArea getDefaultArea() {
        // Delegates to createDefaultArea, so the area has id and type "-7", and a null or empty
        // home icon falls back to the bundled default icon.
        return createDefaultArea(getCurrentCompany().getHomeIcon());
    }

    /**
     * The texts of findPatternMatches, in the order they appear.
     */
    public static ArrayList<String> extractUrls(String text) {
        // Drops match offsets and keeps only texts; empty or null text gives an empty list.
        ArrayList<String> urls = new ArrayList<>();
        for (TextMatch match : findPatternMatches(text)) {
            urls.add(match.getText());
        }
        return urls;
    }
}
