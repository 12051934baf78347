/*
 * Fills fields of a base style from a second "AMP" style or from default text, changing the base
 * objects in place rather than building new ones. Most merges go through firstNonEmpty, so a
 * non-blank base value always wins and the AMP value is copied only when the base value is blank.
 * A few places instead let AMP override: the text in mergeTextPropertyFields and
 * mergeButtonPropertyFields, and several fields in mergeCloseButtonProperty. Font merging goes
 * through mergeFontProperty, which handles fontSize alone.
 */
package app.consent.theme.parser;

import app.consent.core.StringUtils;
import app.consent.tcf.GroupsParser;

public class ThemeMerger {
    /**
     * Merge AMP style into base style (if base has a field set, AMP must not override it).
     */
    public static void mergeBannerProperty(OtcInputFieldUpdater base, OtcInputFieldUpdater amp) {
        // When both values are blank the guard skips the write, so base keeps what it had.
        // Example: base title "" and AMP title "Hi" gives "Hi"; a base title of "Own" stays "Own".
        String text = firstNonEmpty(base.title, amp.title);
        if (text != null && !StringUtils.isBlank(text)) {
            base.title = text;
        }
        text = firstNonEmpty(base.description, amp.description);
        if (text != null && !StringUtils.isBlank(text)) {
            base.description = text;
        }
        text = firstNonEmpty(base.subtitle, amp.subtitle);
        if (text != null && !StringUtils.isBlank(text)) {
            base.subtitle = text;
        }
        text = firstNonEmpty(base.logoUrl, amp.logoUrl);
        if (text != null && !StringUtils.isBlank(text)) {
            base.logoUrl = text;
        }
        text = firstNonEmpty(base.backgroundColor, amp.backgroundColor);
        if (text != null && !StringUtils.isBlank(text)) {
            base.backgroundColor = text;
        }
    }

    /**
     * With no fallback this delegates to mergeLinkPropertyInPlace. With a fallback, the fallback's
     * textColor outranks AMP's for a blank base colour, and AMP's colour is used only when both
     * base and fallback are blank. Example: base "", fallback "#111", AMP "#222" gives "#111".
     */
    public static LinkStyle mergeLinkProperty(LinkStyle base, LinkStyle amp, FallbackText amp_merge_fallback) {
        if (amp_merge_fallback == null) {
            mergeLinkPropertyInPlace(base, amp);
            return base;
        }
        // result is the same object as base.linkTextProperty, so every write below changes base
        // directly; the final assignments store the same objects back.
        TextElementStyle result = base.linkTextProperty;
        TextElementStyle ampText = amp.linkTextProperty;
        String merged;
        merged = firstNonEmpty(result.textAlignment, ampText.textAlignment);
        if (merged != null && !StringUtils.isBlank(merged)) {
            result.textAlignment = merged;
        }
        merged = firstNonEmpty(result.textColor, amp_merge_fallback.textColor);
        if (merged != null && !StringUtils.isBlank(merged)) {
            result.textColor = merged;
        } else {
            merged = ampText.textColor;
            if (merged != null && !StringUtils.isBlank(merged)) {
                result.textColor = merged;
            }
        }
        FontStyle fp = result.fontProperty;
        ThemeMerger.mergeFontProperty(fp, ampText.fontProperty);
        result.fontProperty = fp;
        base.linkTextProperty = result;
        return base;
    }

    /**
     * Returns a unless it is blank, otherwise b with no check on b, so callers still test the
     * result for blank. Example: ("", "red") gives "red", and ("blue", "red") gives "blue".
     */
    public static String firstNonEmpty(String a, String b) {
        return StringUtils.isBlank(a) ? b : a;
    }

    /**
     * Unlike the firstNonEmpty merges, a non-blank AMP text replaces base's text even when base
     * already has its own.
     */
    public static void mergeTextPropertyFields(TextElementStyle base, TextElementStyle amp) {
        String merged;
        merged = amp.text;
        if (merged != null && !StringUtils.isBlank(merged)) {
            base.text = merged;
        }
        merged = base.textAlignment;
        if (merged != null && !StringUtils.isBlank(merged)) {
            base.textAlignment = merged;
        }
        merged = base.textColor;
        if (merged != null && !StringUtils.isBlank(merged)) {
            base.textColor = merged;
        }
        base.fontProperty = base.fontProperty;
    }

    /**
     * As in mergeTextPropertyFields, a non-blank AMP text replaces the base button text even when
     * base has its own.
     */
    public static void mergeButtonPropertyFields(ButtonStyle base, ButtonStyle amp) {
        String merged;
        merged = base.borderRadius;
        if (merged != null && !StringUtils.isBlank(merged)) {
            base.borderRadius = merged;
        }
        merged = base.color;
        if (merged != null && !StringUtils.isBlank(merged)) {
            base.color = merged;
        }
        merged = amp.text;
        if (merged != null && !StringUtils.isBlank(merged)) {
            base.text = merged;
        }
        base.fontProperty = base.fontProperty;
    }

    /**
     * Fills blank alignment and text colour of target's link text from overlay and merges font
     * size; target keeps every non-blank value, and overlay is only read.
     */
    public static void mergeLinkPropertyInPlace(LinkStyle target, LinkStyle overlay) {
        TextElementStyle resultTheme = target.linkTextProperty;
        TextElementStyle ampStyleTextProperty = overlay.linkTextProperty;
        String merged;
        merged = ThemeMerger.firstNonEmpty(resultTheme.textAlignment, ampStyleTextProperty.textAlignment);
        if (merged != null && !StringUtils.isBlank(merged)) {
            resultTheme.textAlignment = merged;
        }
        merged = ThemeMerger.firstNonEmpty(resultTheme.textColor, ampStyleTextProperty.textColor);
        if (merged != null && !StringUtils.isBlank(merged)) {
            resultTheme.textColor = merged;
        }
        FontStyle fp = resultTheme.fontProperty;
        ThemeMerger.mergeFontProperty(fp, ampStyleTextProperty.fontProperty);
        resultTheme.fontProperty = fp;
        target.linkTextProperty = resultTheme;
    }

    /**
     * URLs are compared through getUrl, which turns a URL that trims to empty into null before the
     * blank check. show is filled from AMP only when base's is blank, so a base show of "false"
     * stays.
     */
    public static void mergeLogoProperty(LogoVisibility base, LogoVisibility amp) {
        String merged;
        merged = firstNonEmpty(base.getUrl(), amp.getUrl());
        if (merged != null && !StringUtils.isBlank(merged)) {
            base.url = merged;
        }
        merged = firstNonEmpty(base.show, amp.show);
        if (merged != null && !StringUtils.isBlank(merged)) {
            base.show = merged;
        }
    }

    /**
     * Starts by filling blank radius, colour, text colour and font size of the button from AMP,
     * then takes AMP's show only when GroupsParser.isEnabled rejects base's show and AMP's is
     * non-blank; an enabled base show is kept even when AMP differs.
     */
    public static void mergeCloseButtonProperty(CloseButtonStyle base, CloseButtonStyle amp) {
        ButtonStyle buttonProperty = base.buttonProperty;
        ButtonStyle amp_buttonProperty = amp.buttonProperty;
        mergeButtonPropertyWithFont(buttonProperty, amp_buttonProperty);
        if (!GroupsParser.isEnabled(buttonProperty.show) && !StringUtils.isBlank(amp_buttonProperty.show)) {
            buttonProperty.show = amp_buttonProperty.show;
        }
        String merged = firstNonEmpty(buttonProperty.color, amp_buttonProperty.color);
        if (merged != null && !StringUtils.isBlank(merged)) {
            buttonProperty.color = merged;
        }
        base.buttonProperty = buttonProperty;

        merged = firstNonEmpty(base.closeButtonColor, amp.closeButtonColor);
        if (merged != null && !StringUtils.isBlank(merged)) {
            base.closeButtonColor = merged;
        }
        // From here AMP wins: each non-blank AMP value replaces base's whatever base holds.
        // Example: base text "Close" and AMP text "Dismiss" gives "Dismiss".
        if (!StringUtils.isBlank(amp.showText)) {
            base.showText = amp.showText;
        }
        if (!StringUtils.isBlank(amp.text)) {
            base.text = amp.text;
        }
        if (!StringUtils.isBlank(amp.textColor)) {
            base.textColor = amp.textColor;
        }
        if (!StringUtils.isBlank(amp.showCloseButton)) {
            base.showCloseButton = amp.showCloseButton;
        }
        if (!StringUtils.isBlank(amp.buttonProperty.text)) {
            base.buttonProperty.text = amp.buttonProperty.text;
        }
    }

    /**
     * Apply defaults from ctx to a config when the config fields are empty.
     */
    public static void applyDefaults(BannerTextData ctx, BannerConfig config) {
        // Each text element takes ctx's string only when its own text is blank, and is then marked
        // shown with showText "true", which TextElementStyle.isShown accepts; a config that
        // already has text keeps both its text and its show flag.
        TextElementStyle configStyleTextProperty = config.titleText;
        if (StringUtils.isBlank(configStyleTextProperty.text) && !StringUtils.isBlank(ctx.titleText)) {
            configStyleTextProperty.text = ctx.titleText;
            configStyleTextProperty.showText = String.valueOf(true);
            config.titleText = configStyleTextProperty;
        }

        configStyleTextProperty = config.descriptionText;
        if (StringUtils.isBlank(configStyleTextProperty.text) && !StringUtils.isBlank(ctx.descriptionText)) {
            configStyleTextProperty.text = ctx.descriptionText;
            configStyleTextProperty.showText = String.valueOf(true);
            config.descriptionText = configStyleTextProperty;
        }

        configStyleTextProperty = config.buttonText;
        if (StringUtils.isBlank(configStyleTextProperty.text) && !StringUtils.isBlank(ctx.buttonText)) {
            configStyleTextProperty.text = ctx.buttonText;
            configStyleTextProperty.showText = String.valueOf(true);
            config.buttonText = configStyleTextProperty;
        }

        LogoVisibility configLogoProperty = config.logo;
        // The logo gets ctx's URL by the same blank test, but its show flag is not touched.
        if (StringUtils.isBlank(configLogoProperty.getUrl()) && !StringUtils.isBlank(ctx.logoUrl)) {
            configLogoProperty.url = ctx.logoUrl;
            config.logo = configLogoProperty;
        }

        // A non-blank ctx policyUrl fills the config's only when the config has none.
        String policyUrl = ctx.policyUrl;
        if (StringUtils.isBlank(config.policyUrl) && !StringUtils.isBlank(policyUrl)) {
            config.policyUrl = policyUrl;
        }
    }

    /**
     * Fills only text colour and font size; target's text, alignment and show flag are left alone,
     * unlike mergeTextPropertyFull.
     */
    public static void mergeTextPropertyWithFont(TextElementStyle target, TextElementStyle amp_style) {
        String merged = firstNonEmpty(target.textColor, amp_style.textColor);
        if (merged != null && !StringUtils.isBlank(merged)) {
            target.textColor = merged;
        }
        FontStyle fp = target.fontProperty;
        ThemeMerger.mergeFontProperty(fp, amp_style.fontProperty);
        target.fontProperty = fp;
    }

    /**
     * Fills blank radius, colour, text colour and font size from AMP; show and text are not
     * handled here, so mergeCloseButtonProperty deals with those itself.
     */
    public static void mergeButtonPropertyWithFont(ButtonStyle buttonProperty, ButtonStyle amp_style) {
        String merged = firstNonEmpty(buttonProperty.borderRadius, amp_style.borderRadius);
        if (merged != null && !StringUtils.isBlank(merged)) {
            buttonProperty.borderRadius = merged;
        }
        merged = firstNonEmpty(buttonProperty.color, amp_style.color);
        if (merged != null && !StringUtils.isBlank(merged)) {
            buttonProperty.color = merged;
        }
        merged = firstNonEmpty(buttonProperty.textColor, amp_style.textColor);
        if (merged != null && !StringUtils.isBlank(merged)) {
            buttonProperty.textColor = merged;
        }
        FontStyle fp = buttonProperty.fontProperty;
        ThemeMerger.mergeFontProperty(fp, amp_style.fontProperty);
        buttonProperty.fontProperty = fp;
    }

    /**
     * Only fontSize is merged, so fontName, typefaceKey and fontTextStyle of target stay as they
     * are for every caller. Example: target "" and AMP "14" gives "14".
     */
    public static void mergeFontProperty(FontStyle target, FontStyle amp_style) {
        String merged = firstNonEmpty(target.fontSize, amp_style.fontSize);
        if (merged != null && !StringUtils.isBlank(merged)) {
            target.fontSize = merged;
        }
    }

    /**
     * Fills text, alignment, show flag and colour from AMP only where target's value is blank,
     * then merges font size; a target showText of "false" therefore survives even when AMP says
     * "true".
     */
    public static void mergeTextPropertyFull(TextElementStyle target, TextElementStyle amp_style) {
        String merged = firstNonEmpty(target.text, amp_style.text);
        if (merged != null && !StringUtils.isBlank(merged)) {
            target.text = merged;
        }
        merged = firstNonEmpty(target.textAlignment, amp_style.textAlignment);
        if (merged != null && !StringUtils.isBlank(merged)) {
            target.textAlignment = merged;
        }
        merged = firstNonEmpty(target.showText, amp_style.showText);
        if (merged != null && !StringUtils.isBlank(merged)) {
            target.showText = merged;
        }
        merged = firstNonEmpty(target.textColor, amp_style.textColor);
        if (merged != null && !StringUtils.isBlank(merged)) {
            target.textColor = merged;
        }
        FontStyle fp = target.fontProperty;
        ThemeMerger.mergeFontProperty(fp, amp_style.fontProperty);
        target.fontProperty = fp;
    }
}
