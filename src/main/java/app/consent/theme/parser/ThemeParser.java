/*
 * Builds the typed theme models for the consent screens (permission prompt, preference center,
 * purpose details, SDK list, vendor details and vendor list) and the purposes data. Most read
 * methods follow one path: parse a section of the theme JSON from dataStore into a model, build a
 * second model from the UI config through uiReader, then either return the UI-config model when
 * the theme section is absent or merge the UI-config values into the theme model field by field
 * with ThemeMerger. The preference-center, purpose-details and vendor-details methods also apply a
 * global link color from readLinkColorSetting. The permission prompt instead reads stored JSON
 * through contextHolder and appConfig, which only the one-argument constructor sets.
 */
package app.consent.theme.parser;

import android.content.Context;

import app.consent.purpose.PurposeItem;
import app.consent.tcf.UcPurposeParser;
import app.consent.util.StringUtils;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the theme JSON and the UI config JSON and merges them into typed theme models.
 * Values from the theme JSON win; the UI config fills in what the theme leaves out.
 */
public class ThemeParser {
    /**
     * Source of the theme JSON through loadThemeJson and of the global link color through
     * readLinkColorSetting; the preference-center, purpose-details, SDK list, vendor-details and
     * vendor list reads all start from it.
     */
    public final ThemeElementParser dataStore;
    /**
     * Reads the UI config. readPurposeDetailsTheme and readVendorDetailsTheme take the light/dark
     * choice from this reader's mode field, while the preference-center, purposes, SDK list and
     * vendor list reads take it from their isDarkMode parameter.
     */
    public final UiConfigReader uiReader;
    public final ThemeMerger themeMerger;
    public final PurposeParser purposeParser;
    /**
     * Holds the context used to build a separate UiConfigReader for the age-gate prompt in
     * readPermissionConsentTheme; only the one-argument constructor sets it.
     */
    public AppConfigHolder appConfig;
    /**
     * Holds the context whose shared preferences supply the permission consent JSON; only the
     * one-argument constructor sets it.
     */
    public ContextHolder contextHolder;

    /**
     * Wires every collaborator to the same context and fills both holders that
     * readPermissionConsentTheme reads. uiReader is built here without an explicit mode.
     */
    public ThemeParser(Context ctx) {
        this.dataStore = new ThemeElementParser(ctx);
        this.uiReader = new UiConfigReader(ctx);
        this.themeMerger = new ThemeMerger();
        this.purposeParser = new PurposeParser();

        AppConfigHolder ac = new AppConfigHolder();
        ac.context = ctx;
        this.appConfig = ac;

        ContextHolder ch = new ContextHolder();
        ch.context = ctx;
        this.contextHolder = ch;
    }

    /**
     * Passes the mode into uiReader, so the purpose-details and vendor-details reads use it.
     * appConfig and contextHolder stay null on this path, so readPermissionConsentTheme needs an
     * instance built with the one-argument constructor.
     */
    public ThemeParser(Context ctx, int isDarkMode) {
        this.dataStore = new ThemeElementParser(ctx);
        this.uiReader = new UiConfigReader(ctx, isDarkMode);
        this.themeMerger = new ThemeMerger();
        this.purposeParser = new PurposeParser();
    }

    // ── Permission Consent Theme (age-gate prompt) ───────────────────────

    public final PermissionConsentTheme readPermissionConsentTheme() throws JSONException {
        // Combines two sources: the permissionConsentTheme object inside UIConfig of the JSON
        // stored under OTT_UX_PARAMS_JSON, and the ageGate prePrompt of a newly built UI config.
        // The result is never null: with no stored theme the prompt model alone is returned, even
        // when none of its fields were set.
        ContextHolder ctxHolder = this.contextHolder;
        Context c = ctxHolder.context;
        JSONObject preferenceCenterData = new JSONObject();
        // Mode 0 opens the preferences privately. A missing key gives the empty default, which
        // leaves preferenceCenterData as an empty object, so every has check below fails and theme
        // stays null. Non-empty text that is not a JSON object throws JSONException out of the
        // method.
        String jsonString = c.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OTT_UX_PARAMS_JSON","");
        if (!StringUtils.isEmpty(jsonString)) {
            preferenceCenterData = new JSONObject(jsonString);
        }
        // A UIConfig value that is present but not an object makes getJSONObject throw
        // JSONException; an absent one gives null and skips the theme section.
        JSONObject uiConfigJson = preferenceCenterData.has("UIConfig") ?
                preferenceCenterData.getJSONObject("UIConfig") : null;
        JSONObject themeData = null;
        if (uiConfigJson != null && uiConfigJson.has("permissionConsentTheme")) {
            themeData = uiConfigJson.getJSONObject("permissionConsentTheme");
        }
        PermissionConsentTheme theme = null;
        // Every field is copied only when its key is present, so absent keys leave the model's
        // initial values for the merge below to work with.
        if (themeData != null) {
                    theme = new PermissionConsentTheme();
                    // On Android getString coerces non-string values to text, so a numeric color
                    // value would arrive as its decimal string rather than throwing.
                    if (themeData.has("backgroundColor")) {
                        theme.backgroundColor = themeData.getString("backgroundColor");
                    }
                    // Title and description are read independently; either may appear without the
                    // other, and a missing one leaves theme.title or theme.description unset.
                    if (themeData.has("consentSummaryTheme")) {
                        JSONObject consentSummaryJson = themeData.getJSONObject("consentSummaryTheme");
                        if (consentSummaryJson.has("title")) {
                            JSONObject titleJson = consentSummaryJson.getJSONObject("title");
                            Context c2 = contextHolder.context;
                            JSONObject prefCenter = new JSONObject();
                            String jsonStr = c2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OTT_UX_PARAMS_JSON","");
                            if (!StringUtils.isEmpty(jsonStr)) {
                                prefCenter = new JSONObject(jsonStr);
                            }
                            // The font is parsed from the title object itself by parseFont;
                            // alignment and color are optional strings copied as given.
                            TextElementStyle tStyle = new TextElementStyle();
                            tStyle.font = ThemeElementParser.parseFont(titleJson);
                            if (titleJson.has("textAlignment")) {
                                tStyle.textAlignment = titleJson.getString("textAlignment");
                            }
                            if (titleJson.has("textColor")) {
                                tStyle.textColor = titleJson.getString("textColor");
                            }
                            theme.title = tStyle;
                        }
                        if (consentSummaryJson.has("description")) {
                            JSONObject descJson = consentSummaryJson.getJSONObject("description");
                            Context c2 = contextHolder.context;
                            JSONObject prefCenter = new JSONObject();
                            String jsonStr = c2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OTT_UX_PARAMS_JSON","");
                            if (!StringUtils.isEmpty(jsonStr)) {
                                prefCenter = new JSONObject(jsonStr);
                            }
                            // Built the same way as the title: font from parseFont on the
                            // description object, then optional alignment and color.
                            TextElementStyle tStyle = new TextElementStyle();
                            tStyle.font = ThemeElementParser.parseFont(descJson);
                            if (descJson.has("textAlignment")) {
                                tStyle.textAlignment = descJson.getString("textAlignment");
                            }
                            if (descJson.has("textColor")) {
                                tStyle.textColor = descJson.getString("textColor");
                            }
                            theme.description = tStyle;
                        }
                    }
                    // giveConsent and cancelConsent are parsed identically. Border width and
                    // radius are kept as strings, so a JSON number is coerced to text, e.g.
                    // borderWidth 2 becomes "2", with no unit added.
                    if (themeData.has("buttons")) {
                        JSONObject buttonsJson = themeData.getJSONObject("buttons");
                        if (buttonsJson.has("giveConsent")) {
                            JSONObject btnJson = buttonsJson.getJSONObject("giveConsent");
                            Context c2 = contextHolder.context;
                            JSONObject btnPrefCenter = new JSONObject();
                            String btnJsonStr = c2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OTT_UX_PARAMS_JSON","");
                            if (!StringUtils.isEmpty(btnJsonStr)) {
                                btnPrefCenter = new JSONObject(btnJsonStr);
                            }
                            ButtonStyle bStyle = new ButtonStyle();
                            bStyle.font = ThemeElementParser.parseFont(btnJson);
                            if (btnJson.has("backgroundColor")) {
                                bStyle.backgroundColor = btnJson.getString("backgroundColor");
                            }
                            if (btnJson.has("textColor")) {
                                bStyle.textColor = btnJson.getString("textColor");
                            }
                            if (btnJson.has("borderColor")) {
                                bStyle.borderColor = btnJson.getString("borderColor");
                            }
                            if (btnJson.has("borderWidth")) {
                                bStyle.borderWidth = btnJson.getString("borderWidth");
                            }
                            if (btnJson.has("borderRadius")) {
                                bStyle.borderRadius = btnJson.getString("borderRadius");
                            }
                            // Stored only when giveConsent was present; otherwise
                            // theme.giveConsent stays unset and the merge below works with
                            // whatever the model started with.
                            theme.giveConsent = bStyle;
                        }
                        if (buttonsJson.has("cancelConsent")) {
                            JSONObject btnJson = buttonsJson.getJSONObject("cancelConsent");
                            Context c2 = contextHolder.context;
                            JSONObject btnPrefCenter = new JSONObject();
                            String btnJsonStr = c2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OTT_UX_PARAMS_JSON","");
                            if (!StringUtils.isEmpty(btnJsonStr)) {
                                btnPrefCenter = new JSONObject(btnJsonStr);
                            }
                            ButtonStyle bStyle = new ButtonStyle();
                            bStyle.font = ThemeElementParser.parseFont(btnJson);
                            if (btnJson.has("backgroundColor")) {
                                bStyle.backgroundColor = btnJson.getString("backgroundColor");
                            }
                            if (btnJson.has("textColor")) {
                                bStyle.textColor = btnJson.getString("textColor");
                            }
                            if (btnJson.has("borderColor")) {
                                bStyle.borderColor = btnJson.getString("borderColor");
                            }
                            if (btnJson.has("borderWidth")) {
                                bStyle.borderWidth = btnJson.getString("borderWidth");
                            }
                            if (btnJson.has("borderRadius")) {
                                bStyle.borderRadius = btnJson.getString("borderRadius");
                            }
                            // Stored only when cancelConsent was present, mirroring the
                            // giveConsent branch.
                            theme.cancelConsent = bStyle;
                        }
                    }
        }
        // Age-gate pre-prompt from the UI config
        UiConfigReader autoProvider = new UiConfigReader(this.appConfig.context);
        // The reader above is built from appConfig.context instead of reusing uiReader, so it
        // carries no mode passed in by a caller; its config field is read directly.
        JSONObject ageGateJson = null;
        // prompts is fetched with getJSONObject and throws if it is present but not an object,
        // while ageGate and prePrompt use optJSONObject, which yields null for a non-object value
        // and leaves the prompt model empty.
        if (autoProvider.config.has("prompts")) {
            JSONObject prompts = autoProvider.config.getJSONObject("prompts");
            if (prompts.has("ageGate")) {
                ageGateJson = prompts.optJSONObject("ageGate");
            }
        }
        // Starts empty; each pre-prompt key fills one field only when present, so the model holds
        // exactly what the UI config supplied.
        PermissionConsentTheme uiPrompt = new PermissionConsentTheme();
        if (ageGateJson != null && ageGateJson.has("prePrompt")) {
            JSONObject prePrompt = ageGateJson.optJSONObject("prePrompt");
            if (prePrompt != null) {
                // show is kept as a string and showLogo as a boolean; optBoolean accepts a boolean
                // or the strings "true"/"false" in any case and gives false for anything else.
                if (prePrompt.has("show")) uiPrompt.show = prePrompt.optString("show");
                if (prePrompt.has("showLogo")) uiPrompt.showLogo = prePrompt.optBoolean("showLogo");
                if (prePrompt.has("logoUrl")) uiPrompt.logoUrl = prePrompt.optString("logoUrl");
                // The prompt supplies only text for its title and description, with no font,
                // alignment or color; those come from the stored theme through the merge below.
                if (prePrompt.has("titleText")) {
                    TextElementStyle tStyle = new TextElementStyle();
                    if (prePrompt.has("titleText")) tStyle.text = prePrompt.getString("titleText");
                    uiPrompt.title = tStyle;
                }
                if (prePrompt.has("descriptionText")) {
                    TextElementStyle tStyle = new TextElementStyle();
                    if (prePrompt.has("descriptionText")) tStyle.text = prePrompt.getString("descriptionText");
                    uiPrompt.description = tStyle;
                }
                if (prePrompt.has("primaryButtonText")) {
                    // readButton builds a button style from the named key of the pre-prompt
                    // object; the primary text maps to giveConsent and the secondary to
                    // cancelConsent.
                    uiPrompt.giveConsent = AppConfigHolder.readButton("primaryButtonText", prePrompt);
                }
                if (prePrompt.has("secondaryButtonText")) {
                    uiPrompt.cancelConsent = AppConfigHolder.readButton("secondaryButtonText", prePrompt);
                }
            }
        }
        // With a stored theme, that model is the base and is changed in place; the prompt model
        // contributes only through the steps that follow.
        PermissionConsentTheme finalTheme;
        if (theme == null) {
            finalTheme = uiPrompt;
        } else {
            PermissionConsentTheme merged = theme;
            // Logo URL and visibility always come from the prompt model and overwrite the theme's;
            // without a prePrompt they take the values of a new PermissionConsentTheme.
            merged.logoUrl = uiPrompt.logoUrl;
            merged.showLogo = uiPrompt.showLogo;
            String bg = merged.backgroundColor;
            if (bg != null && !StringUtils.isEmpty(bg)) merged.backgroundColor = bg;
            TextElementStyle ctStLocal = merged.title;
            // The prompt side is null when no titleText was given. The merge result is not
            // assigned, so any change must land on the theme's own style object, which is then
            // stored back.
            ThemeMerger.mergePromptText(ctStLocal, uiPrompt.title);
            merged.title = ctStLocal;
            TextElementStyle cdStLocal = merged.description;
            ThemeMerger.mergePromptText(cdStLocal, uiPrompt.description);
            merged.description = cdStLocal;

            ButtonStyle newRef_giveConsent = merged.giveConsent;
            // Buttons follow the same pattern with mergeButton; the prompt side is null unless
            // primaryButtonText or secondaryButtonText was present.
            ThemeMerger.mergeButton(newRef_giveConsent, uiPrompt.giveConsent);
            merged.giveConsent = newRef_giveConsent;
            ButtonStyle newRef_cancelConsent = merged.cancelConsent;
            ThemeMerger.mergeButton(newRef_cancelConsent, uiPrompt.cancelConsent);
            merged.cancelConsent = newRef_cancelConsent;
            finalTheme = merged;
        }
        return finalTheme;
    }

    // ── Preference Center Theme ──────────────────────────────────────────

    public final PreferenceCenterTheme readPreferenceCenterTheme(int isDarkMode) throws JSONException {
        // Builds the preference-center theme from the preferenceCenterTheme section, the UI-config
        // model for the given mode and the global link color. It returns null only when there is
        // no theme section and uiReader also returns null.
        ThemeElementParser dataProvider = this.dataStore;
        // loadThemeJson may give null, which the check below treats the same as a missing section.
        JSONObject preferenceCenterData = dataProvider.loadThemeJson();
        JSONObject themeData = null;
        if (preferenceCenterData != null && preferenceCenterData.has("preferenceCenterTheme")) {
            themeData = preferenceCenterData.getJSONObject("preferenceCenterTheme");
        }
        PreferenceCenterTheme theme = null;
        if (themeData != null) {
                    theme = new PreferenceCenterTheme();
                    if (themeData.has("backgroundColor")) {
                        theme.backgroundColor = themeData.getString("backgroundColor");
                    }
                    if (themeData.has("lineBreakColor")) {
                        theme.lineBreakColor = themeData.getString("lineBreakColor");
                    }
                    if (themeData.has("toggleThumbColorOn")) {
                        theme.toggleThumbColorOn = themeData.getString("toggleThumbColorOn");
                    }
                    if (themeData.has("toggleThumbColorOff")) {
                        theme.toggleThumbColorOff = themeData.getString("toggleThumbColorOff");
                    }
                    if (themeData.has("toggleTrackColor")) {
                        theme.toggleTrackColor = themeData.getString("toggleTrackColor");
                    }
                    if (themeData.has("rightChevronColor")) {
                        theme.rightChevronColor = themeData.getString("rightChevronColor");
                    }
                    // The boolean is stored in its string form, so true becomes "true"; Android's
                    // getBoolean also accepts the strings "true"/"false" in any case, and any
                    // other value throws JSONException.
                    if (themeData.has("showLogoOnPC")) {
                        LogoVisibility lVis = new LogoVisibility();
                        String strVal = String.valueOf(themeData.getBoolean("showLogoOnPC"));
                        lVis.show = strVal;
                        theme.showLogoOnPC = lVis;
                    }
                    if (themeData.has("summary")) {
                        JSONObject sumJson = themeData.getJSONObject("summary");
                        // One title object feeds four fields, each through its own parse call;
                        // later each is merged against its own UI-config counterpart
                        // (summaryTitle, summaryTitleDark, summaryTitleSecondary,
                        // summaryTitleAlt).
                        if (sumJson.has("title")) {
                            JSONObject titleJson = sumJson.getJSONObject("title");
                            TextElementStyle tStyle = ThemeElementParser.parseTextStyle(titleJson);
                            theme.summaryTitle = tStyle;
                            theme.summaryTitleDark = ThemeElementParser.parseTextStyle(titleJson);
                            theme.summaryTitleSecondary = ThemeElementParser.parseTextStyle(titleJson);
                            theme.summaryTitleAlt = ThemeElementParser.parseTextStyle(titleJson);
                        }
                        // The description likewise feeds summaryDescription and
                        // summaryDescriptionAlt, each merged later against the matching UI-config
                        // field.
                        if (sumJson.has("description")) {
                            JSONObject descJson = sumJson.getJSONObject("description");
                            theme.summaryDescription = ThemeElementParser.parseTextStyle(descJson);
                            theme.summaryDescriptionAlt = ThemeElementParser.parseTextStyle(descJson);
                        }
                    }
                    // The purposes title feeds purposesTitle and purposesTitleAlt; the two are
                    // merged later with different ThemeMerger methods.
                    if (themeData.has("purposesTitle")) {
                        JSONObject ptJson = themeData.getJSONObject("purposesTitle");
                        TextElementStyle ptStyle = ThemeElementParser.parseTextStyle(ptJson);
                        theme.purposesTitle = ptStyle;
                        theme.purposesTitleAlt = ThemeElementParser.parseTextStyle(ptJson);
                    }
                    if (themeData.has("purposesAlwaysActiveStatus")) {
                        JSONObject aaJson = themeData.getJSONObject("purposesAlwaysActiveStatus");
                        TextElementStyle aaStyle = ThemeElementParser.parseTextStyle(aaJson);
                        theme.purposesAlwaysActiveStatus = aaStyle;
                    }
                    if (themeData.has("buttons")) {
                        JSONObject buttonsJson = themeData.getJSONObject("buttons");
                        // closeButtonColor creates the CloseButtonStyle that the closeButton step
                        // below writes into, so this step has to come first.
                        if (buttonsJson.has("closeButtonColor")) {
                            String cbc = buttonsJson.getString("closeButtonColor");
                            CloseButtonStyle cbs = new CloseButtonStyle();
                            cbs.color = cbc;
                            theme.closeButton = cbs;
                        }
                        // A close button style is attached only when its background color is
                        // non-empty, and it is then marked shown with the string "true"; a
                        // backgroundColor of "" leaves closeButton holding only its color.
                        if (buttonsJson.has("closeButton")) {
                            JSONObject cbJson = buttonsJson.getJSONObject("closeButton");
                            CloseButtonStyle cbThemeSt = theme.closeButton;
                            ButtonStyle cbBtnStyle = ThemeElementParser.parseButton(cbJson);
                            if (!StringUtils.isEmpty(cbBtnStyle.backgroundColor)) {
                                cbBtnStyle.show = "true";
                                cbThemeSt.button = cbBtnStyle;
                                theme.closeButton = cbThemeSt;
                            }
                        }
                        if (buttonsJson.has("backButtonColor")) {
                            String bbc = buttonsJson.getString("backButtonColor");
                            theme.backButtonColor = bbc;
                        }
                        // acceptAll, rejectAll and confirmMyChoice each come from parseButton on
                        // their own object and are merged later with mergeButtonStyle.
                        if (buttonsJson.has("acceptAll")) {
                            JSONObject aaJson = buttonsJson.getJSONObject("acceptAll");
                            ButtonStyle aaStyle = ThemeElementParser.parseButton(aaJson);
                            theme.acceptAll = aaStyle;
                        }
                        if (buttonsJson.has("rejectAll")) {
                            JSONObject raJson = buttonsJson.getJSONObject("rejectAll");
                            ButtonStyle raStyle = ThemeElementParser.parseButton(raJson);
                            theme.rejectAll = raStyle;
                        }
                        if (buttonsJson.has("confirmMyChoice")) {
                            JSONObject cmcJson = buttonsJson.getJSONObject("confirmMyChoice");
                            ButtonStyle cmcStyle = ThemeElementParser.parseButton(cmcJson);
                            theme.confirmMyChoice = cmcStyle;
                        }
                    }
                    // Only policyLink and vendorList are read from the theme; the privacy notice
                    // comes solely from the UI config during the merge.
                    if (themeData.has("links")) {
                        JSONObject linksJson = themeData.getJSONObject("links");
                        if (linksJson.has("policyLink")) {
                            JSONObject plJson = linksJson.getJSONObject("policyLink");
                            LinkStyle plStyle = ThemeElementParser.parseLink(plJson);
                            theme.policyLink = plStyle;
                        }
                        if (linksJson.has("vendorList")) {
                            JSONObject vlJson = linksJson.getJSONObject("vendorList");
                            LinkStyle vlStyle = ThemeElementParser.parseLink(vlJson);
                            theme.vendorList = vlStyle;
                        }
                    }
        }
        // The UI-config model is built for the caller's mode; the link color setting is read once
        // and used by both branches below.
        UiConfigReader configHolder = this.uiReader;
        PreferenceCenterTheme uiTheme = configHolder.readPreferenceCenterTheme(isDarkMode);
        ThemeElementParser optPref = dataStore;
        LinkColorSetting linkColorSetting = optPref.readLinkColorSetting();
        // No theme section: the UI-config model is returned as it is, except that a non-empty
        // global link color is written onto the policy link's text element. Both paths return null
        // when uiReader gave null.
        if (theme == null) {
            if (linkColorSetting != null && !StringUtils.isEmpty(linkColorSetting.textColor)) {
                String globalLinkColor = linkColorSetting.textColor;
                if (uiTheme == null) {
                    return null;
                }
                // The color is set on the text element object the policy link already holds, so
                // the change shows through uiTheme directly.
                LinkStyle l = uiTheme.policyLink;
                TextElementStyle tES_0 = l.textElement;
                tES_0.textColor = globalLinkColor;
                l.textElement = tES_0;
                uiTheme.policyLink = l;
            }
            return uiTheme;
        }
        // With a theme section the theme model is the base and is changed in place; when uiReader
        // returned null the theme is returned unmerged.
        PreferenceCenterTheme merged = theme;
        if (uiTheme != null) {
            // Colors follow one pattern: mergeString combines the theme and UI values and the
            // result is stored only when non-empty, so an empty result keeps the theme's value,
            // e.g. a theme background "#FFF" stays when the merge yields "".
            String pcbg = merged.backgroundColor;
            pcbg = ThemeMerger.mergeString(pcbg, uiTheme.backgroundColor);
            if (pcbg != null && !StringUtils.isEmpty(pcbg)) merged.backgroundColor = pcbg;
            String ac = merged.accentColor;
            ac = ThemeMerger.mergeString(ac, uiTheme.accentColor);
            if (ac != null && !StringUtils.isEmpty(ac)) merged.accentColor = ac;
            String rcc2 = merged.rightChevronColor;
            rcc2 = ThemeMerger.mergeString(rcc2, uiTheme.rightChevronColor);
            if (rcc2 != null && !StringUtils.isEmpty(rcc2)) merged.rightChevronColor = rcc2;
            // enabled has no theme counterpart and is always taken from the UI config.
            merged.enabled = uiTheme.enabled;
            TextElementStyle stLocal;
            // Each text style is merged against the same-named UI-config field, and the merge
            // result is not assigned, so the theme's own object is what gets stored back.
            stLocal = merged.summaryTitle; ThemeMerger.mergeText(stLocal, uiTheme.summaryTitle); merged.summaryTitle = stLocal;
            stLocal = merged.summaryTitleAlt; ThemeMerger.mergeText(stLocal, uiTheme.summaryTitleAlt); merged.summaryTitleAlt = stLocal;
            stLocal = merged.sectionTitle; ThemeMerger.mergeText(stLocal, uiTheme.sectionTitle); merged.sectionTitle = stLocal;
            stLocal = merged.groupTitle; ThemeMerger.mergeText(stLocal, uiTheme.groupTitle); merged.groupTitle = stLocal;
            stLocal = merged.groupTitleAlt; ThemeMerger.mergeText(stLocal, uiTheme.groupTitleAlt); merged.groupTitleAlt = stLocal;
            // headerTitle, iconColor and iconColorAlt store the merge result even when it is
            // empty, unlike the guarded colors above.
            String hTitle = merged.headerTitle;
            hTitle = ThemeMerger.mergeString(hTitle, uiTheme.headerTitle);
            merged.headerTitle = hTitle;
            stLocal = merged.summaryDescription; ThemeMerger.mergeText(stLocal, uiTheme.summaryDescription); merged.summaryDescription = stLocal;
            stLocal = merged.summaryDescriptionAlt; ThemeMerger.mergeText(stLocal, uiTheme.summaryDescriptionAlt); merged.summaryDescriptionAlt = stLocal;
            stLocal = merged.summaryTitleDark; ThemeMerger.mergeText(stLocal, uiTheme.summaryTitleDark); merged.summaryTitleDark = stLocal;
            stLocal = merged.summaryTitleSecondary; ThemeMerger.mergeText(stLocal, uiTheme.summaryTitleSecondary); merged.summaryTitleSecondary = stLocal;
            stLocal = merged.purposesTitleAlt; ThemeMerger.mergeText(stLocal, uiTheme.purposesTitleAlt); merged.purposesTitleAlt = stLocal;
            String iconC = merged.iconColor;
            iconC = ThemeMerger.mergeString(iconC, uiTheme.iconColor);
            merged.iconColor = iconC;
            String iconAlt = merged.iconColorAlt;
            iconAlt = ThemeMerger.mergeString(iconAlt, uiTheme.iconColorAlt);
            merged.iconColorAlt = iconAlt;
            // The policy link is replaced by what mergeLink returns, which receives the link color
            // setting; its URL is always taken from the UI config.
            LinkStyle newRef = ThemeMerger.mergeLink(merged.policyLink, uiTheme.policyLink, linkColorSetting);
            newRef.url = uiTheme.policyLink.url;
            merged.policyLink = newRef;
            // vendorList goes through mergeLinkStyle instead; its result is not stored and no link
            // color setting is passed.
            LinkStyle newRef_vendorList = merged.vendorList;
            ThemeMerger.mergeLinkStyle(newRef_vendorList, uiTheme.vendorList);
            merged.vendorList = newRef_vendorList;
            LinkStyle newRef_privacyNotice = merged.privacyNotice;
            ThemeMerger.mergeLinkStyle(newRef_privacyNotice, uiTheme.privacyNotice);
            // The privacy notice text is copied from the UI config whenever it is non-null, even
            // when it is "", and its visibility is always copied.
            TextElementStyle uiNoticeText = uiTheme.privacyNotice.textElement;
            String noticeText = uiNoticeText.text;
            if (noticeText != null) {
                newRef_privacyNotice.textElement.text = noticeText;
            }
            newRef_privacyNotice.textElement.visibility = uiNoticeText.visibility;
            merged.privacyNotice = newRef_privacyNotice;
            // hideBanner always comes from the UI config.
            merged.hideBanner = uiTheme.hideBanner;
            ButtonStyle newRef_acceptAll = merged.acceptAll;
            ThemeMerger.mergeButtonStyle(newRef_acceptAll, uiTheme.acceptAll);
            merged.acceptAll = newRef_acceptAll;
            ButtonStyle newRef_rejectAll = merged.rejectAll;
            ThemeMerger.mergeButtonStyle(newRef_rejectAll, uiTheme.rejectAll);
            merged.rejectAll = newRef_rejectAll;
            ButtonStyle newRef_confirmMyChoice = merged.confirmMyChoice;
            ThemeMerger.mergeButtonStyle(newRef_confirmMyChoice, uiTheme.confirmMyChoice);
            merged.confirmMyChoice = newRef_confirmMyChoice;
            CloseButtonStyle newRef_closeButton = merged.closeButton;
            ThemeMerger.mergeCloseButton(newRef_closeButton, uiTheme.closeButton);
            merged.closeButton = newRef_closeButton;
            // The always-active text is copied only when non-empty, a stricter test than the
            // privacy notice's null check, so "" keeps the theme's text.
            TextElementStyle newRef_purposesAlwaysActiveStatus = merged.purposesAlwaysActiveStatus;
            ThemeMerger.mergeTextStyle(newRef_purposesAlwaysActiveStatus, uiTheme.purposesAlwaysActiveStatus);
            if (!StringUtils.isEmpty(uiTheme.purposesAlwaysActiveStatus.text))
                newRef_purposesAlwaysActiveStatus.text = uiTheme.purposesAlwaysActiveStatus.text;
            merged.purposesAlwaysActiveStatus = newRef_purposesAlwaysActiveStatus;
            TextElementStyle newRef_purposesTitle = merged.purposesTitle;
            ThemeMerger.mergeTextStyle(newRef_purposesTitle, uiTheme.purposesTitle);
            merged.purposesTitle = newRef_purposesTitle;
            LogoVisibility newRef_showLogoOnPC = merged.showLogoOnPC;
            ThemeMerger.mergeLogoVisibility(newRef_showLogoOnPC, uiTheme.showLogoOnPC);
            merged.showLogoOnPC = newRef_showLogoOnPC;
            // Toggle and line-break colors use the same guarded pattern: stored only when the
            // merged value is non-empty.
            String newRef_toggleThumbColorOn = merged.toggleThumbColorOn;
            newRef_toggleThumbColorOn = ThemeMerger.mergeString(newRef_toggleThumbColorOn, uiTheme.toggleThumbColorOn);
            if (newRef_toggleThumbColorOn != null && !StringUtils.isEmpty(newRef_toggleThumbColorOn)) merged.toggleThumbColorOn = newRef_toggleThumbColorOn;
            String newRef_toggleThumbColorOff = merged.toggleThumbColorOff;
            newRef_toggleThumbColorOff = ThemeMerger.mergeString(newRef_toggleThumbColorOff, uiTheme.toggleThumbColorOff);
            if (newRef_toggleThumbColorOff != null && !StringUtils.isEmpty(newRef_toggleThumbColorOff)) merged.toggleThumbColorOff = newRef_toggleThumbColorOff;
            String newRef_lineBreakColor = merged.lineBreakColor;
            newRef_lineBreakColor = ThemeMerger.mergeString(newRef_lineBreakColor, uiTheme.lineBreakColor);
            if (newRef_lineBreakColor != null && !StringUtils.isEmpty(newRef_lineBreakColor)) merged.lineBreakColor = newRef_lineBreakColor;
        }
        return merged;
    }

    // ── UC Purposes Data ─────────────────────────────────────────────────

    public final PurposesData readPurposesData(UcPurposeParser ucPurposesDataHandler, int isDarkMode) throws JSONException {
        // Combines two stored server payloads, UI data and purpose data, into one JSON object with
        // a purposes array, then maps it together with the UI config into a PurposesData for the
        // given mode. The result is never null, and its title, description, save button and
        // purpose list start as new objects.
        JSONObject tUConf = uiReader.readUiConfig();
        // Both strings default to "". An empty or malformed UI-data string makes the JSONObject
        // constructor throw; that is logged below and finalObject stays an empty object, so the
        // result holds only defaults and UI-config values.
        String strUiData = ucPurposesDataHandler.dataStore.getPreferences().getString("OT_UC_PURPOSES_UI_SERVER_DATA", "");
        String strPurposeData = ucPurposesDataHandler.dataStore.getPreferences().getString("OT_UC_PURPOSES_PURPOSE_SERVER_DATA", "");
        JSONArray purposesArray = new JSONArray();
        JSONObject finalObject = new JSONObject();
        try {
            finalObject = new JSONObject(strUiData);

            JSONObject general = finalObject.optJSONObject("general");
            // topicsLabel falls back to "topics" both when general is missing and when it has no
            // topicsLabel key.
            String topicsLabel = general != null ? general.optString("topicsLabel", "topics") : "topics";
            // If the purpose data fails to parse, finalObject already holds the UI data but never
            // gets a purposes array.
            JSONObject finalPurposeObject = new JSONObject(strPurposeData);
            // One addPurpose call per top-level entry of the purpose object, with index i; the
            // array each call returns is passed into the next call, starting from null, and
            // purposesArray is passed to every call.
            int i = 0;
            JSONArray celebrants = null;
            while (i < finalPurposeObject.length()) {
                celebrants = ucPurposesDataHandler.addPurpose(purposesArray, topicsLabel,
                        finalPurposeObject, celebrants, i);
                OTLogger.a(3, "UCPurposesDataHandler", "UCP purpose array :" + purposesArray);
                i++;
            }
            // Put only after the loop finishes; an exception inside the loop skips this, leaving
            // no purposes key.
            finalObject.put("purposes", purposesArray);
            OTLogger.a(3, "UCPurposesDataHandler", "UCP Object :" + finalObject);
        } catch (JSONException e) {
            // The error is logged and swallowed; the method carries on with whatever finalObject
            // holds at that point.
            androidx.lifecycle.b_2.B(e, new StringBuilder("Error in constructing Purposes data :"), 6,
                    "UCPurposesDataHandler");
        }
        PurposesData data = new PurposesData();
        data.title = new TextElementStyle();
        data.description = new TextElementStyle();
        data.saveButton = new ButtonStyle();
        data.purposes = new ArrayList<>();
        if (finalObject.has("general")) {
            JSONObject generalJson = finalObject.getJSONObject("general");
            if (generalJson.has("show")) {
                data.show = generalJson.getString("show");
            }
            // A missing or empty options label becomes "Options".
            String optionsLocal = generalJson.optString("options", "");
            if (StringUtils.isEmpty(optionsLocal)) {
                optionsLocal = "Options";
            }
            data.optionsLabel = optionsLocal;
            // pageHeader is set only when the key exists; an empty value becomes "Consent
            // Purposes", otherwise the text is used as given.
            if (generalJson.has("pageHeader")) {
                String pageHeader;
                if (StringUtils.isEmpty(generalJson.getString("pageHeader"))) {
                    pageHeader = "Consent Purposes";
                } else {
                    pageHeader = generalJson.getString("pageHeader");
                }
                data.pageHeader = pageHeader;
            }
        }
        // The logo flag comes from the UI config, not the server data; getBoolean throws
        // JSONException for a value that is neither a boolean nor the string "true" or "false".
        if (tUConf.has("general")) {
            JSONObject confGeneralJson = tUConf.getJSONObject("general");
            if (confGeneralJson.has("showOTLogo")) {
                data.showLogo = confGeneralJson.getBoolean("showOTLogo");
            }
        }
        // Unlike the guarded reads around it, this requires a summary object in the UI config and
        // throws JSONException without one.
        JSONObject summaryJson = tUConf.getJSONObject("summary");
        // The style starts from the UI config's summary for the mode; applyText is then given the
        // server object and that same style under the key "title".
        TextElementStyle titleStyle = PurposesUiParser.parseTextStyle(summaryJson, "title", isDarkMode);
        PurposesUiParser.applyText(finalObject, titleStyle, "title");
        data.title = titleStyle;
        TextElementStyle descriptionStyle = PurposesUiParser.parseTextStyle(summaryJson, "description", isDarkMode);
        PurposesUiParser.applyText(finalObject, descriptionStyle, "description");
        data.description = descriptionStyle;
        // The save button is set only when the server data has buttons.saveChoiceButton. A
        // UI-config buttons.savePreferencesButton supplies the style when present; otherwise
        // radius, text and font come from the server button.
        if (finalObject.has("buttons")) {
            JSONObject saveChoiceJson = finalObject.getJSONObject("buttons");
            JSONObject t2 = null;
            if (tUConf.has("buttons")) {
                JSONObject buttons = tUConf.getJSONObject("buttons");
                if (buttons.has("savePreferencesButton")) {
                    t2 = buttons.getJSONObject("savePreferencesButton");
                }
            }
            if (saveChoiceJson.has("saveChoiceButton")) {
                JSONObject s2 = saveChoiceJson.getJSONObject("saveChoiceButton");
                ButtonStyle bs;
                if (t2 != null) {
                    bs = PurposesUiParser.parseButton(isDarkMode, t2);
                } else {
                    bs = new ButtonStyle();
                    // A parse error here is logged and the partly filled button is still used.
                    try {
                        if (s2.has("borderRadius")) {
                            bs.borderRadius = s2.getString("borderRadius");
                        }
                        if (s2.has("text")) {
                            bs.text = s2.getString("text");
                        }
                        bs.font = PurposesUiParser.parseFont(s2);
                    } catch (JSONException e) {
                        androidx.lifecycle.b_2.B(e, new StringBuilder("Error in parsing button property :"), 6,
                                "OneTrust");
                    }
                }
                // The server text overrides in both branches, e.g. a UI-config button parsed with
                // text "Save" and server text "Confirm" ends up "Confirm".
                if (s2.has("text")) {
                    bs.text = s2.getString("text");
                }
                data.saveButton = bs;
            }
        }
        // Each purpose passes through three parsers in order and is added only if all succeed; a
        // failing entry is logged and dropped, so the list can be shorter than the array.
        if (finalObject.has("purposes")) {
            JSONArray purposesJson = finalObject.getJSONArray("purposes");
            ArrayList<PurposeItem> purposeItems = new ArrayList<>();
            for (int i = 0; i < purposesJson.length(); i++) {
                PurposeItem item = new PurposeItem();
                // topics and preferences start as empty lists, so items with no parsed children
                // carry empty lists rather than null.
                item.topics = new ArrayList<>();
                item.preferences = new ArrayList<>();
                try {
                    JSONObject purposeJson = purposesJson.getJSONObject(i);
                    PurposeParser.parsePurposeBasics(item, purposeJson);
                    PurposeParser.parsePurposeChildren(item, purposeJson);
                    PurposeParser.parsePurposeExtras(item, purposeJson);
                    purposeItems.add(item);
                } catch (JSONException e) {
                    androidx.lifecycle.b_2.B(e, new StringBuilder("parsePurposeData error :"), 6, "OneTrust");
                }
            }
            data.purposes = purposeItems;
            OTLogger.a(3, "OneTrust", "MOBILE_DATA_TITLE" + data.purposes);
        }
        PurposesData purposesData = data;
        return purposesData;
    }

    // ── Purpose Details Theme ────────────────────────────────────────────

    public final PurposeDetailsTheme readPurposeDetailsTheme() throws JSONException {
        // Builds the purpose-details theme from the purposeDetailsTheme section and a UI-config
        // model assembled below with uiReader's mode. It never returns null: without a theme
        // section the UI-config model is returned.
        ThemeElementParser dataProvider = dataStore;
        JSONObject preferenceCenterData = dataProvider.loadThemeJson();
        JSONObject themeData = null;
        if (preferenceCenterData != null && preferenceCenterData.has("purposeDetailsTheme")) {
            themeData = preferenceCenterData.getJSONObject("purposeDetailsTheme");
        }
        PurposeDetailsTheme theme = null;
        if (themeData != null) {
                    theme = new PurposeDetailsTheme();
                    if (themeData.has("backgroundColor")) {
                        theme.backgroundColor = themeData.getString("backgroundColor");
                    }
                    if (themeData.has("lineBreakColor")) {
                        theme.lineBreakColor = themeData.getString("lineBreakColor");
                    }
                    if (themeData.has("toggleThumbColorOn")) {
                        theme.toggleThumbColorOn = themeData.getString("toggleThumbColorOn");
                    }
                    if (themeData.has("toggleThumbColorOff")) {
                        theme.toggleThumbColorOff = themeData.getString("toggleThumbColorOff");
                    }
                    if (themeData.has("toggleTrackColor")) {
                        theme.toggleTrackColor = themeData.getString("toggleTrackColor");
                    }
                    if (themeData.has("backButtonColor")) {
                        theme.backButtonColor = themeData.getString("backButtonColor");
                    }
                    // The group summary title feeds both groupTitle and groupTitleAlt through
                    // separate parse calls; the description feeds groupDescription.
                    if (themeData.has("groupSummary")) {
                        JSONObject summaryJson = themeData.getJSONObject("groupSummary");
                        if (summaryJson.has("title")) {
                            JSONObject titleJson = summaryJson.getJSONObject("title");
                            TextElementStyle tStyle = ThemeElementParser.parseTextStyle(titleJson);
                            theme.groupTitle = tStyle;
                            theme.groupTitleAlt = ThemeElementParser.parseTextStyle(titleJson);
                        }
                        if (summaryJson.has("description")) {
                            JSONObject descJson = summaryJson.getJSONObject("description");
                            TextElementStyle dStyle = ThemeElementParser.parseTextStyle(descJson);
                            theme.groupDescription = dStyle;
                        }
                    }
                    if (themeData.has("consentTitle")) {
                        JSONObject cJson = themeData.getJSONObject("consentTitle");
                        theme.consentTitle = ThemeElementParser.parseTextStyle(cJson);
                    }
                    if (themeData.has("legitInterestTitle")) {
                        JSONObject liJson = themeData.getJSONObject("legitInterestTitle");
                        TextElementStyle liStyle = ThemeElementParser.parseTextStyle(liJson);
                        theme.legitInterestTitle = liStyle;
                    }
                    if (themeData.has("purposesAlwaysActiveStatus")) {
                        JSONObject aaJson = themeData.getJSONObject("purposesAlwaysActiveStatus");
                        TextElementStyle aaStyle = ThemeElementParser.parseTextStyle(aaJson);
                        theme.purposesAlwaysActiveStatus = aaStyle;
                    }
                    // vendorList, sdkList and fullLegalText are each optional and parsed by
                    // parseLink.
                    if (themeData.has("links")) {
                        JSONObject linksJson = themeData.getJSONObject("links");
                        if (linksJson.has("vendorList")) {
                            JSONObject vlJson = linksJson.getJSONObject("vendorList");
                            LinkStyle vlStyle = ThemeElementParser.parseLink(vlJson);
                            theme.vendorList = vlStyle;
                        }
                        if (linksJson.has("sdkList")) {
                            JSONObject slJson = linksJson.getJSONObject("sdkList");
                            LinkStyle slStyle = ThemeElementParser.parseLink(slJson);
                            theme.sdkList = slStyle;
                        }
                        if (linksJson.has("fullLegalText")) {
                            JSONObject flJson = linksJson.getJSONObject("fullLegalText");
                            LinkStyle flStyle = ThemeElementParser.parseLink(flJson);
                            theme.fullLegalText = flStyle;
                        }
                    }
        }
        UiConfigReader configHolder = uiReader;
        // Built field by field from the raw UI config, starting from a new instance, so it is
        // never null.
        PurposeDetailsTheme uiTheme = new PurposeDetailsTheme();
        JSONObject tUConf = configHolder.readUiConfig();
        int isDarkMode = configHolder.mode;
        if (tUConf.has("general")) {
            JSONObject generalJson = tUConf.getJSONObject("general");
            String bgLight = generalJson.optString("backgroundColor");
            String bgDark = generalJson.optString("backgroundColorDark");
            String bg;
            // Mode 11 reads only the *Dark key and any other mode only the light key, with no
            // fallback between them: in mode 11 with backgroundColor "#FFF" and
            // backgroundColorDark missing, the result is "".
            if (isDarkMode == 11) {
                bg = !StringUtils.isEmpty(bgDark) ? bgDark : "";
            } else {
                bg = !StringUtils.isEmpty(bgLight) ? bgLight : "";
            }
            uiTheme.backgroundColor = bg;
            String toggleActiveLight = generalJson.optString("toggleActiveColor");
            String toggleActiveDark = generalJson.optString("toggleActiveColorDark");
            String toggleActive;
            if (isDarkMode == 11) {
                toggleActive = !StringUtils.isEmpty(toggleActiveDark) ? toggleActiveDark : "";
            } else {
                toggleActive = !StringUtils.isEmpty(toggleActiveLight) ? toggleActiveLight : "";
            }
            uiTheme.toggleThumbColorOn = toggleActive;
            String toggleInactiveLight = generalJson.optString("toggleInactiveColor");
            String toggleInactiveDark = generalJson.optString("toggleInactiveColorDark");
            String toggleInactive;
            if (isDarkMode == 11) {
                toggleInactive = !StringUtils.isEmpty(toggleInactiveDark) ? toggleInactiveDark : "";
            } else {
                toggleInactive = !StringUtils.isEmpty(toggleInactiveLight) ? toggleInactiveLight : "";
            }
            uiTheme.toggleThumbColorOff = toggleInactive;
        }
        // The group title comes from the purpose list item's title keys, then a non-empty fontSize
        // on the summary title replaces its font size, e.g. summary fontSize "16" wins over
        // whatever the item gave.
        if (tUConf.has("purposeListItem")) {
            JSONObject purposeItemJson = tUConf.getJSONObject("purposeListItem");
            TextElementStyle item = UiConfigReader.parseTextStyle(purposeItemJson, isDarkMode, "titleTextColor", "titleTextColorDark", "titleFontSize");
            // override with "fontSize" from the summary's "title" sub-object
            if (tUConf.has("summary")) {
                JSONObject sJson = tUConf.getJSONObject("summary");
                if (sJson.has("title")) {
                    JSONObject titleJson = sJson.getJSONObject("title");
                    if (titleJson.has("fontSize")) {
                        String fontSize = titleJson.getString("fontSize");
                        if (!StringUtils.isEmpty(fontSize))
                            item.font.fontSize = fontSize;
                    }
                }
            }
            uiTheme.groupTitle = item;
        }
        // A second parse of the same item gives groupTitleAlt without the font-size override, and
        // the always-active status is read from the same object.
        if (tUConf.has("purposeListItem")) {
            JSONObject itemJson = tUConf.getJSONObject("purposeListItem");
            TextElementStyle secondaryItem = UiConfigReader.parseTextStyle(itemJson, isDarkMode, "titleTextColor", "titleTextColorDark", "titleFontSize");
            uiTheme.groupTitleAlt = secondaryItem;
            uiTheme.purposesAlwaysActiveStatus = UiConfigReader.parseAlwaysActiveStatus(isDarkMode, itemJson);
        }
        // The summary description style is reused for the consent and legitimate-interest titles,
        // each its own parse result, and its text color also becomes the back button color.
        if (tUConf.has("summary")) {
            JSONObject sJson = tUConf.getJSONObject("summary");
            if (sJson.has("description")) {
                JSONObject descJson = sJson.getJSONObject("description");
                TextElementStyle desc = UiConfigReader.parseTextStyle(descJson, isDarkMode, "textColor", "textColorDark", "fontSize");
                TextElementStyle consentDesc = UiConfigReader.parseTextStyle(descJson, isDarkMode, "textColor", "textColorDark", "fontSize");
                TextElementStyle legitInterestDesc = UiConfigReader.parseTextStyle(descJson, isDarkMode, "textColor", "textColorDark", "fontSize");
                uiTheme.groupDescription = desc;
                uiTheme.consentTitle = consentDesc;
                uiTheme.legitInterestTitle = legitInterestDesc;
                uiTheme.backButtonColor = desc.textColor;
            }
        }
        // All three links are styled from the single policyLink entry of the UI config, each its
        // own parse result with the same arguments.
        if (tUConf.has("links")) {
            JSONObject linkConfJson = tUConf.getJSONObject("links");
            if (linkConfJson.has("policyLink")) {
                JSONObject purposeLinkJson = linkConfJson.getJSONObject("policyLink");
                LinkStyle sdkLink = UiConfigReader.parseLink(purposeLinkJson, isDarkMode, false);
                LinkStyle vendorLink = UiConfigReader.parseLink(purposeLinkJson, isDarkMode, false);
                LinkStyle legalLink = UiConfigReader.parseLink(purposeLinkJson, isDarkMode, false);
                uiTheme.sdkList = sdkLink;
                uiTheme.vendorList = vendorLink;
                uiTheme.fullLegalText = legalLink;
            }
        }
        ThemeElementParser tEParsers = dataStore;
        LinkColorSetting linkColorSetting = tEParsers.readLinkColorSetting();
        PurposeDetailsTheme finalTheme;
        // No theme section: a non-empty global link color is written onto the vendor list and SDK
        // list text elements, and the full legal text link is given the SDK list's text element
        // object, so those two links share one style from here on.
        if (theme == null) {
            if (linkColorSetting != null && !StringUtils.isEmpty(linkColorSetting.textColor)) {
                String globalLinkColor = linkColorSetting.textColor;
                LinkStyle ls1 = uiTheme.vendorList;
                TextElementStyle tES1 = ls1.textElement;
                tES1.textColor = globalLinkColor;
                ls1.textElement = tES1;
                uiTheme.vendorList = ls1;
                LinkStyle ls2 = uiTheme.sdkList;
                TextElementStyle tES2 = ls2.textElement;
                ls2.textElement = tES2;
                uiTheme.sdkList = ls2;
                // the full legal text link takes over the sdk list link's text element
                LinkStyle ls3 = uiTheme.fullLegalText;
                tES2.textColor = globalLinkColor;
                ls3.textElement = tES2;
                uiTheme.fullLegalText = ls3;
            }
            finalTheme = uiTheme;
        } else {
            PurposeDetailsTheme merged = theme;
            // Colors follow the guarded pattern: stored only when the merged value is non-empty.
            String pbg = merged.backgroundColor;
            pbg = ThemeMerger.mergeString(pbg, uiTheme.backgroundColor);
            if (pbg != null && !StringUtils.isEmpty(pbg)) merged.backgroundColor = pbg;
            String bbc = merged.backButtonColor;
            bbc = ThemeMerger.mergeString(bbc, uiTheme.backButtonColor);
            if (bbc != null && !StringUtils.isEmpty(bbc)) merged.backButtonColor = bbc;
            String tton = merged.toggleThumbColorOn;
            tton = ThemeMerger.mergeString(tton, uiTheme.toggleThumbColorOn);
            if (tton != null && !StringUtils.isEmpty(tton)) merged.toggleThumbColorOn = tton;
            String ttoff = merged.toggleThumbColorOff;
            ttoff = ThemeMerger.mergeString(ttoff, uiTheme.toggleThumbColorOff);
            if (ttoff != null && !StringUtils.isEmpty(ttoff)) merged.toggleThumbColorOff = ttoff;
            // These text styles are merged against their UI-config counterparts;
            // legitInterestTitle and purposesAlwaysActiveStatus are not merged here and keep the
            // theme's values.
            TextElementStyle pgtIt = merged.groupTitle;
            ThemeMerger.mergeText(pgtIt, uiTheme.groupTitle);
            merged.groupTitle = pgtIt;
            TextElementStyle pgtat = merged.groupTitleAlt;
            ThemeMerger.mergeText(pgtat, uiTheme.groupTitleAlt);
            merged.groupTitleAlt = pgtat;
            TextElementStyle pgd = merged.groupDescription;
            ThemeMerger.mergeText(pgd, uiTheme.groupDescription);
            merged.groupDescription = pgd;
            TextElementStyle pct = merged.consentTitle;
            ThemeMerger.mergeText(pct, uiTheme.consentTitle);
            merged.consentTitle = pct;
            // Each link is replaced by the mergeLink result, which receives the link color
            // setting.
            merged.vendorList = ThemeMerger.mergeLink(merged.vendorList, uiTheme.vendorList, linkColorSetting);
            merged.sdkList = ThemeMerger.mergeLink(merged.sdkList, uiTheme.sdkList, linkColorSetting);
            merged.fullLegalText = ThemeMerger.mergeLink(merged.fullLegalText, uiTheme.fullLegalText, linkColorSetting);
            finalTheme = merged;
        }
        return finalTheme;
    }

    // ── SDK List Theme ───────────────────────────────────────────────────

    public final SdkListTheme readSdkAndVendorListTheme(int isDarkMode) {
        // Builds the SDK list theme from the sdkListTheme section, taking allowAllToggleText from
        // vendorListTheme, and merges it with a UI-config model built below for the given mode.
        // Exceptions are caught and rethrown unchanged through sneakyThrow, so the method declares
        // none. It never returns null.
        try {
            ThemeElementParser tEParsers = this.dataStore;
            JSONObject preferenceCenterData = tEParsers.loadThemeJson();
            JSONObject themeData = null;
            if (preferenceCenterData != null && preferenceCenterData.has("sdkListTheme")) {
                themeData = preferenceCenterData.getJSONObject("sdkListTheme");
            }
            // The theme JSON is loaded a second time for the vendor list section; each load is
            // null-checked on its own.
            JSONObject vlJson = tEParsers.loadThemeJson();
            JSONObject vlData = null;
            if (vlJson != null && vlJson.has("vendorListTheme")) {
                vlData = vlJson.getJSONObject("vendorListTheme");
            }
            SdkListTheme uVLTheme = null;
            // An SDK theme is created only from sdkListTheme; a vendorListTheme alone does not
            // create one, and its allow-all text is then not used.
            if (themeData != null) {
                        uVLTheme = new SdkListTheme();
                        if (themeData.has("backgroundColor")) {
                            uVLTheme.backgroundColor = themeData.getString("backgroundColor");
                        }
                        if (themeData.has("lineBreakColor")) {
                            uVLTheme.lineBreakColor = themeData.getString("lineBreakColor");
                        }
                        if (themeData.has("filterOnColor")) {
                            uVLTheme.filterOnColor = themeData.getString("filterOnColor");
                        }
                        if (themeData.has("filterOffColor")) {
                            uVLTheme.filterOffColor = themeData.getString("filterOffColor");
                        }
                        // The search bar and both summary styles come from the theme's own
                        // parsers, not from the UI config.
                        if (themeData.has("searchBar")) {
                            JSONObject sbJson = themeData.getJSONObject("searchBar");
                            SearchBarStyle sbStyle = ThemeElementParser.parseSearchBar(sbJson);
                            uVLTheme.searchBar = sbStyle;
                        }
                        if (themeData.has("summary")) {
                            JSONObject summJson = themeData.getJSONObject("summary");
                            if (summJson.has("title")) {
                                JSONObject titleJson = summJson.getJSONObject("title");
                                TextElementStyle tStyle = ThemeElementParser.parseTextStyle(titleJson);
                                uVLTheme.title = tStyle;
                            }
                            if (summJson.has("description")) {
                                JSONObject descJson = summJson.getJSONObject("description");
                                TextElementStyle tStyle = ThemeElementParser.parseTextStyle(descJson);
                                uVLTheme.description = tStyle;
                            }
                        }
                        // the allow-all toggle text comes from the vendor list theme
                        if (vlData != null && vlData.has("allowAllToggleText")) {
                            JSONObject allowAllJson = vlData.getJSONObject("allowAllToggleText");
                            TextElementStyle aStyle = ThemeElementParser.parseTextStyle(allowAllJson);
                            uVLTheme.allowAllToggleText = aStyle;
                        }
                        // filterList supplies the selection color, the nav and SDK item styles,
                        // the back button color and the apply-filter button.
                        if (themeData.has("filterList")) {
                            JSONObject flTheme = themeData.getJSONObject("filterList");
                            if (flTheme.has("selectionColor")) {
                                String sc = flTheme.getString("selectionColor");
                                uVLTheme.selectionColor = sc;
                            }
                            if (flTheme.has("navItem")) {
                                JSONObject navItemJson = flTheme.getJSONObject("navItem");
                                TextElementStyle navStyle = ThemeElementParser.parseTextStyle(navItemJson);
                                uVLTheme.navItem = navStyle;
                            }
                            if (flTheme.has("sdkItem")) {
                                JSONObject sdkItemJson = flTheme.getJSONObject("sdkItem");
                                TextElementStyle sdkStyle = ThemeElementParser.parseTextStyle(sdkItemJson);
                                uVLTheme.sdkItem = sdkStyle;
                            }
                            if (flTheme.has("buttons")) {
                                JSONObject buttonsJson = flTheme.getJSONObject("buttons");
                                if (buttonsJson.has("backButtonColor")) {
                                    String bc = buttonsJson.getString("backButtonColor");
                                    uVLTheme.backButtonColor = bc;
                                }
                                if (buttonsJson.has("applyFilter")) {
                                    JSONObject applyFilterJson = buttonsJson.getJSONObject("applyFilter");
                                    ButtonStyle applyFilterStyle = ThemeElementParser.parseButton(applyFilterJson);
                                    uVLTheme.applyFilter = applyFilterStyle;
                                }
                            }
                        }
            }
            UiConfigReader tier1 = this.uiReader;
            // Starts from a new instance, so the no-theme branch below returns a non-null model.
            SdkListTheme uiTheme = new SdkListTheme();
            JSONObject tUConf = tier1.readUiConfig();
            JSONObject vendorList = null;
            if (tUConf.has("vendorList")) {
                vendorList = tUConf.getJSONObject("vendorList");
            }
            // Background and line-break colors are chosen by mode the same way as elsewhere: mode
            // 11 reads only the *Dark key, so an empty dark value gives "" even when a light value
            // exists.
            if (tUConf.has("general")) {
                JSONObject generalJson = tUConf.getJSONObject("general");
                String bgLight = generalJson.optString("backgroundColor");
                String bgDark = generalJson.optString("backgroundColorDark");
                String bg = "";
                if (isDarkMode == 11) {
                    bg = !StringUtils.isEmpty(bgDark) ? bgDark : "";
                } else {
                    bg = !StringUtils.isEmpty(bgLight) ? bgLight : "";
                }
                uiTheme.backgroundColor = bg;
                String lineBreakLight = generalJson.optString("lineBreakColor");
                String lineBreakDark = generalJson.optString("lineBreakColorDark");
                String lb = "";
                if (isDarkMode == 11) {
                    lb = !StringUtils.isEmpty(lineBreakDark) ? lineBreakDark : "";
                } else {
                    lb = !StringUtils.isEmpty(lineBreakLight) ? lineBreakLight : "";
                }
                uiTheme.lineBreakColor = lb;
            }
            // The summary description is the only style read from the summary for this screen.
            if (tUConf.has("summary")) {
                JSONObject sJson = tUConf.getJSONObject("summary");
                if (sJson.has("description")) {
                    uiTheme.description = UiConfigReader.parseTextStyle(sJson.getJSONObject("description"), isDarkMode, "textColor", "textColorDark", "fontSize");
                }
            }
            // The purpose list item style is shared by reference: title, navItem and sdkItem all
            // point at one object, and its title color also becomes the back button and selection
            // color.
            if (tUConf.has("purposeListItem")) {
                JSONObject itemJson = tUConf.getJSONObject("purposeListItem");
                TextElementStyle item = UiConfigReader.parseTextStyle(itemJson, isDarkMode, "titleTextColor", "titleTextColorDark", "titleFontSize");
                uiTheme.title = item;
                String scLight = itemJson.optString("titleTextColor");
                String scDark = itemJson.optString("titleTextColorDark");
                String sc = "";
                if (isDarkMode == 11) {
                    sc = !StringUtils.isEmpty(scDark) ? scDark : "";
                } else {
                    sc = !StringUtils.isEmpty(scLight) ? scLight : "";
                }
                uiTheme.backButtonColor = sc;
                uiTheme.navItem = item;
                uiTheme.selectionColor = sc;
                uiTheme.sdkItem = item;
            }
            // The UI config's save-preferences button is used as the apply-filter button.
            if (tUConf.has("buttons")) {
                JSONObject buttons = tUConf.getJSONObject("buttons");
                if (buttons.has("savePreferencesButton")) {
                    JSONObject applyFilterStyle = buttons.getJSONObject("savePreferencesButton");
                    ButtonStyle bs = PurposesUiParser.parseButton(isDarkMode, applyFilterStyle);

                    uiTheme.applyFilter = bs;
                }
            }
            // Filter colors, the search bar and the allow-all toggle text are read only when
            // vendorList.general exists; without it those fields keep a new model's values.
            if (vendorList != null && vendorList.has("general")) {
                JSONObject general = vendorList.getJSONObject("general");
                if (general != null && general.has("filter")) {
                    JSONObject filter = general.getJSONObject("filter");
                    String filterColorLight = filter.optString("color");
                    String filterColorDark = filter.optString("colorDark");
                    String fc = "";
                    if (isDarkMode == 11) {
                        fc = !StringUtils.isEmpty(filterColorDark) ? filterColorDark : "";
                    } else {
                        fc = !StringUtils.isEmpty(filterColorLight) ? filterColorLight : "";
                    }
                    uiTheme.filterOffColor = fc;
                    // The filter's color maps to filterOffColor and onColor to filterOnColor, each
                    // chosen by mode with no fallback between light and dark.
                    String filterOnLight = filter.optString("onColor");
                    String filterOnDark = filter.optString("onColorDark");
                    String foc = "";
                    if (isDarkMode == 11) {
                        foc = !StringUtils.isEmpty(filterOnDark) ? filterOnDark : "";
                    } else {
                        foc = !StringUtils.isEmpty(filterOnLight) ? filterOnLight : "";
                    }
                    uiTheme.filterOnColor = foc;
                }
                if (general != null && general.has("searchBar")) {
                    JSONObject searchBarJson = general.getJSONObject("searchBar");
                    SearchBarStyle sbStyle = UiConfigReader.parseSearchBar(isDarkMode, searchBarJson);
                    uiTheme.searchBar = sbStyle;
                }
                if (tUConf.has("purposeListItem")) {
                    JSONObject purposeItemJson = tUConf.getJSONObject("purposeListItem");
                    TextElementStyle purposeStyle = UiConfigReader.parseAllowAllToggleText(isDarkMode, purposeItemJson);
                    uiTheme.allowAllToggleText = purposeStyle;
                }
            }
            SdkListTheme finalTheme;
            if (uVLTheme == null) {
                finalTheme = uiTheme;
            } else {
                // Because title, navItem and sdkItem in the UI model are one object, all three
                // merges read the same UI-config values.
                SdkListTheme merged = uVLTheme;
                String sTbgbg = merged.backgroundColor;
                sTbgbg = ThemeMerger.mergeString(sTbgbg, uiTheme.backgroundColor);
                if (sTbgbg != null && !StringUtils.isEmpty(sTbgbg)) merged.backgroundColor = sTbgbg;
                String backBtnColorMerged = merged.backButtonColor;
                backBtnColorMerged = ThemeMerger.mergeString(backBtnColorMerged, uiTheme.backButtonColor);
                if (backBtnColorMerged != null && !StringUtils.isEmpty(backBtnColorMerged)) merged.backButtonColor = backBtnColorMerged;
                TextElementStyle stLocal;
                stLocal = merged.title; ThemeMerger.mergeText(stLocal, uiTheme.title); merged.title = stLocal;
                stLocal = merged.description; ThemeMerger.mergeText(stLocal, uiTheme.description); merged.description = stLocal;
                stLocal = merged.navItem; ThemeMerger.mergeText(stLocal, uiTheme.navItem); merged.navItem = stLocal;
                ButtonStyle newRef_applyFilter = merged.applyFilter;
                ThemeMerger.mergeButtonStyle(newRef_applyFilter, uiTheme.applyFilter);
                merged.applyFilter = newRef_applyFilter;
                TextElementStyle newRef_sdkItem = merged.sdkItem;
                ThemeMerger.mergeTextStyle(newRef_sdkItem, uiTheme.sdkItem);
                merged.sdkItem = newRef_sdkItem;
                // The merged selection color is computed here but stored only after the filter
                // colors, and only when non-empty; the filter colors are stored even when empty,
                // and a null merge result throws NullPointerException.
                String selColMerged = merged.selectionColor;
                selColMerged = ThemeMerger.mergeString(selColMerged, uiTheme.selectionColor);
                String filterOnMerged = merged.filterOnColor;
                filterOnMerged = ThemeMerger.mergeString(filterOnMerged, uiTheme.filterOnColor);
                Objects.requireNonNull(filterOnMerged);
                merged.filterOnColor = filterOnMerged;
                String filterOffMerged = merged.filterOffColor;
                filterOffMerged = ThemeMerger.mergeString(filterOffMerged, uiTheme.filterOffColor);
                Objects.requireNonNull(filterOffMerged);
                merged.filterOffColor = filterOffMerged;
                if (selColMerged != null && !StringUtils.isEmpty(selColMerged)) merged.selectionColor = selColMerged;
                SearchBarStyle newRef_searchBar = merged.searchBar;
                // Search bar and allow-all toggle text are merged against the UI model's values,
                // which stay unset when vendorList.general was missing.
                ThemeMerger.mergeSearchBar(newRef_searchBar, uiTheme.searchBar);
                merged.searchBar = newRef_searchBar;
                TextElementStyle newRef_allowAllToggleText = merged.allowAllToggleText;
                ThemeMerger.mergeText(newRef_allowAllToggleText, uiTheme.allowAllToggleText);
                merged.allowAllToggleText = newRef_allowAllToggleText;
                finalTheme = merged;
            }
            return finalTheme;
        } catch (Throwable undeclared) {
            // Any failure, including JSONException from parsing above, leaves the method
            // unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // ── Vendor Details Theme ─────────────────────────────────────────────

    public final VendorDetailsTheme readVendorDetailsTheme() throws JSONException {
        // Builds the vendor-details theme from the vendorDetailsTheme section and a UI-config
        // model assembled below with uiReader's mode, using DarkModeHelper.applyDarkModeOverride
        // for each light/dark pair. It never returns null.
        ThemeElementParser dataProvider = dataStore;
        JSONObject preferenceCenterData = dataProvider.loadThemeJson();
        JSONObject themeData = null;
        if (preferenceCenterData != null && preferenceCenterData.has("vendorDetailsTheme")) {
            themeData = preferenceCenterData.getJSONObject("vendorDetailsTheme");
        }
        VendorDetailsTheme theme = null;
        if (themeData != null) {
                    theme = new VendorDetailsTheme();
                    if (themeData.has("backgroundColor")) {
                        theme.backgroundColor = themeData.getString("backgroundColor");
                    }
                    if (themeData.has("toggleThumbColorOn")) {
                        theme.toggleThumbColorOn = themeData.getString("toggleThumbColorOn");
                    }
                    if (themeData.has("toggleThumbColorOff")) {
                        theme.toggleThumbColorOff = themeData.getString("toggleThumbColorOff");
                    }
                    if (themeData.has("toggleTrackColor")) {
                        theme.toggleTrackColor = themeData.getString("toggleTrackColor");
                    }
                    if (themeData.has("backButtonColor")) {
                        theme.backButtonColor = themeData.getString("backButtonColor");
                    }
                    // The top-level title and the detailsSummary title are separate styles: the
                    // first feeds title, the second summaryTitle.
                    if (themeData.has("title")) {
                        JSONObject titleJson = themeData.getJSONObject("title");
                        TextElementStyle tStyle = ThemeElementParser.parseTextStyle(titleJson);
                        theme.title = tStyle;
                    }
                    if (themeData.has("detailsSummary")) {
                        JSONObject summaryJson = themeData.getJSONObject("detailsSummary");
                        if (summaryJson.has("title")) {
                            JSONObject tJson = summaryJson.getJSONObject("title");
                            TextElementStyle tStyle = ThemeElementParser.parseTextStyle(tJson);
                            theme.summaryTitle = tStyle;
                        }
                        if (summaryJson.has("description")) {
                            JSONObject dJson = summaryJson.getJSONObject("description");
                            TextElementStyle dStyle = ThemeElementParser.parseTextStyle(dJson);
                            theme.summaryDescription = dStyle;
                        }
                    }
                    if (themeData.has("consentTitle")) {
                        JSONObject cJson = themeData.getJSONObject("consentTitle");
                        theme.consentTitle = ThemeElementParser.parseTextStyle(cJson);
                    }
                    if (themeData.has("legitInterestTitle")) {
                        JSONObject liJson = themeData.getJSONObject("legitInterestTitle");
                        TextElementStyle liStyle = ThemeElementParser.parseTextStyle(liJson);
                        theme.legitInterestTitle = liStyle;
                    }
                    // Only the privacy notice link is read from the theme for this screen.
                    if (themeData.has("links")) {
                        JSONObject linksJson = themeData.getJSONObject("links");
                        if (linksJson.has("privacyNotice")) {
                            JSONObject pnJson = linksJson.getJSONObject("privacyNotice");
                            LinkStyle pnStyle = ThemeElementParser.parseLink(pnJson);
                            theme.privacyNotice = pnStyle;
                        }
                    }
        }
        UiConfigReader configHolder = uiReader;
        VendorDetailsTheme uiTheme = new VendorDetailsTheme();
        JSONObject tUConf = configHolder.readUiConfig();
        int isDarkMode = configHolder.mode;
        // Background and both toggle colors are picked by applyDarkModeOverride from each light
        // key and its *Dark partner.
        if (tUConf.has("general")) {
            JSONObject generalJson = tUConf.getJSONObject("general");
            uiTheme.backgroundColor = DarkModeHelper.applyDarkModeOverride(isDarkMode, generalJson.optString("backgroundColor"), generalJson.optString("backgroundColorDark"));
            String toggleActive = DarkModeHelper.applyDarkModeOverride(isDarkMode, generalJson.optString("toggleActiveColor"),
                    generalJson.optString("toggleActiveColorDark"));
            String toggleInactive = DarkModeHelper.applyDarkModeOverride(isDarkMode, generalJson.optString("toggleInactiveColor"),
                    generalJson.optString("toggleInactiveColorDark"));
            uiTheme.toggleThumbColorOn = toggleActive;
            uiTheme.toggleThumbColorOff = toggleInactive;
        }
        if (tUConf.has("summary")) {
            JSONObject sJson = tUConf.getJSONObject("summary");
            if (sJson.has("description")) {
                // One description style object is assigned to four fields, so summaryDescription,
                // summaryTitle, consentTitle and legitInterestTitle in the UI model are the same
                // instance; its text color pair also gives the back button color.
                JSONObject desJson = sJson.getJSONObject("description");
                TextElementStyle desc = UiConfigReader.parseTextStyle(desJson, isDarkMode, "textColor", "textColorDark", "fontSize");
                uiTheme.summaryDescription = desc;
                uiTheme.summaryTitle = desc;
                uiTheme.consentTitle = desc;
                uiTheme.legitInterestTitle = desc;
                uiTheme.backButtonColor = DarkModeHelper.applyDarkModeOverride(isDarkMode, desJson.optString("textColor"), desJson.optString("textColorDark"));
            }
        }
        // The privacy notice is styled from the UI config's policyLink; without it privacyNotice
        // keeps a new model's value.
        JSONObject policyLinkJson = null;
        if (tUConf.has("links")) {
            JSONObject linkConfJson = tUConf.getJSONObject("links");
            if (linkConfJson.has("policyLink")) {
                policyLinkJson = linkConfJson.getJSONObject("policyLink");
            }
        }
        if (policyLinkJson != null) {
            uiTheme.privacyNotice = UiConfigReader.parseLink(policyLinkJson, isDarkMode, false);
        }
        JSONObject titleData = null;
        if (tUConf.has("summary")) {
            JSONObject sJson = tUConf.getJSONObject("summary");
            if (sJson.has("title")) {
                titleData = sJson.getJSONObject("title");
            }
        }
        // The title is assembled by hand: a font holding only the summary title's fontSize when
        // that object exists, and a text color from the purpose list item's title colors. It is
        // always assigned, even when both sources are missing.
        TextElementStyle textStyle = new TextElementStyle();
        if (titleData != null) {
            FontStyle fontStyle = new FontStyle();
            if (titleData.has("fontSize")) {
                fontStyle.fontSize = titleData.getString("fontSize");
            }
            textStyle.font = fontStyle;
        }
        if (tUConf.has("purposeListItem")) {
            JSONObject itemJson = tUConf.getJSONObject("purposeListItem");
            textStyle.textColor = DarkModeHelper.applyDarkModeOverride(isDarkMode, itemJson.optString("titleTextColor"), itemJson.optString("titleTextColorDark"));
        }
        uiTheme.title = textStyle;
        ThemeElementParser tEParsers = dataStore;
        LinkColorSetting linkColorSetting = tEParsers.readLinkColorSetting();
        VendorDetailsTheme finalTheme;
        // No theme section: a non-empty global link color is written onto the privacy notice text
        // element.
        if (theme == null) {
            if (linkColorSetting != null && !StringUtils.isEmpty(linkColorSetting.textColor)) {
                String globalLinkColor = linkColorSetting.textColor;
                LinkStyle ls = uiTheme.privacyNotice;
                TextElementStyle tES = ls.textElement;
                tES.textColor = globalLinkColor;
                ls.textElement = tES;
                uiTheme.privacyNotice = ls;
            }
            finalTheme = uiTheme;
        } else {
            VendorDetailsTheme merged = theme;
            String vbg = merged.backgroundColor;
            vbg = ThemeMerger.mergeString(vbg, uiTheme.backgroundColor);
            if (vbg != null && !StringUtils.isEmpty(vbg)) merged.backgroundColor = vbg;
            String bbc = merged.backButtonColor;
            bbc = ThemeMerger.mergeString(bbc, uiTheme.backButtonColor);
            if (bbc != null && !StringUtils.isEmpty(bbc)) merged.backButtonColor = bbc;
            String tton = merged.toggleThumbColorOn;
            tton = ThemeMerger.mergeString(tton, uiTheme.toggleThumbColorOn);
            if (tton != null && !StringUtils.isEmpty(tton)) merged.toggleThumbColorOn = tton;
            String ttoff = merged.toggleThumbColorOff;
            ttoff = ThemeMerger.mergeString(ttoff, uiTheme.toggleThumbColorOff);
            if (ttoff != null && !StringUtils.isEmpty(ttoff)) merged.toggleThumbColorOff = ttoff;
            TextElementStyle titleMerged = merged.title;
            ThemeMerger.mergeText(titleMerged, uiTheme.title);
            merged.title = titleMerged;
            // summaryTitle is merged against the UI description style; in the UI model both fields
            // hold the same object, so this matches merging against summaryTitle.
            TextElementStyle summaryTitle = merged.summaryTitle;
            ThemeMerger.mergeText(summaryTitle, uiTheme.summaryDescription);
            merged.summaryTitle = summaryTitle;
            TextElementStyle summaryDesc = merged.summaryDescription;
            ThemeMerger.mergeText(summaryDesc, uiTheme.summaryDescription);
            merged.summaryDescription = summaryDesc;
            // The privacy notice is replaced by the mergeLink result, which receives the link
            // color setting.
            merged.privacyNotice = ThemeMerger.mergeLink(merged.privacyNotice, uiTheme.privacyNotice, linkColorSetting);
            TextElementStyle consentTitleMerged = merged.consentTitle;
            ThemeMerger.mergeText(consentTitleMerged, uiTheme.consentTitle);
            merged.consentTitle = consentTitleMerged;
            TextElementStyle legitInterestMerged = merged.legitInterestTitle;
            ThemeMerger.mergeText(legitInterestMerged, uiTheme.legitInterestTitle);
            merged.legitInterestTitle = legitInterestMerged;
            finalTheme = merged;
        }
        return finalTheme;
    }

    // ── Vendor List Theme ────────────────────────────────────────────────

    public final VendorListTheme readVendorListTheme(int isDarkMode) {
        // Builds the vendor list theme from the vendorListTheme and pageHeader sections and merges
        // in the UI-config model for the given mode. It returns null only when there is no
        // vendorListTheme and uiReader returns null; with a theme but no UI model the theme is
        // returned unmerged. Exceptions pass through sneakyThrow unchanged.
        try {
            ThemeElementParser dataProvider = dataStore;
            JSONObject preferenceCenterData = dataProvider.loadThemeJson();
            JSONObject themeData = null;
            if (preferenceCenterData != null && preferenceCenterData.has("vendorListTheme")) {
                themeData = preferenceCenterData.getJSONObject("vendorListTheme");
            }
            VendorListTheme vLTheme = null;
            if (themeData != null) {
                        vLTheme = new VendorListTheme();
                        if (themeData.has("backgroundColor")) {
                            vLTheme.backgroundColor = themeData.getString("backgroundColor");
                        }
                        if (themeData.has("lineBreakColor")) {
                            vLTheme.lineBreakColor = themeData.getString("lineBreakColor");
                        }
                        if (themeData.has("filterOnColor")) {
                            vLTheme.filterOnColor = themeData.getString("filterOnColor");
                        }
                        if (themeData.has("filterOffColor")) {
                            vLTheme.filterOffColor = themeData.getString("filterOffColor");
                        }
                        if (themeData.has("filterSelectionColor")) {
                            vLTheme.filterSelectionColor = themeData.getString("filterSelectionColor");
                        }
                        if (themeData.has("toggleThumbColorOn")) {
                            vLTheme.toggleThumbColorOn = themeData.getString("toggleThumbColorOn");
                        }
                        if (themeData.has("toggleThumbColorOff")) {
                            vLTheme.toggleThumbColorOff = themeData.getString("toggleThumbColorOff");
                        }
                        if (themeData.has("toggleTrackColor")) {
                            vLTheme.toggleTrackColor = themeData.getString("toggleTrackColor");
                        }
                        if (themeData.has("rightChevronColor")) {
                            vLTheme.rightChevronColor = themeData.getString("rightChevronColor");
                        }
                        // Search bar, filter nav text, title, allow-all text and filter item title
                        // each come from the theme's own parsers when present.
                        if (themeData.has("searchBar")) {
                            JSONObject sbJson = themeData.getJSONObject("searchBar");
                            SearchBarStyle sbStyle = ThemeElementParser.parseSearchBar(sbJson);
                            vLTheme.searchBar = sbStyle;
                        }
                        if (themeData.has("filterNavText")) {
                            JSONObject filterNavTextJson = themeData.getJSONObject("filterNavText");
                            TextElementStyle fnStyle = ThemeElementParser.parseTextStyle(filterNavTextJson);
                            vLTheme.filterNavText = fnStyle;
                        }
                        if (themeData.has("title")) {
                            JSONObject titleJson = themeData.getJSONObject("title");
                            TextElementStyle tStyle = ThemeElementParser.parseTextStyle(titleJson);
                            vLTheme.title = tStyle;
                        }
                        if (themeData.has("allowAllToggleText")) {
                            JSONObject allowJson = themeData.getJSONObject("allowAllToggleText");
                            TextElementStyle aStyle = ThemeElementParser.parseTextStyle(allowJson);
                            vLTheme.allowAllToggleText = aStyle;
                        }
                        if (themeData.has("filterItemTitle")) {
                            JSONObject filterItemJson = themeData.getJSONObject("filterItemTitle");
                            TextElementStyle fiStyle = ThemeElementParser.parseTextStyle(filterItemJson);
                            vLTheme.filterItemTitle = fiStyle;
                        }
                        // Buttons supply the back button color plus the confirm and apply-filter
                        // buttons, each optional.
                        if (themeData.has("buttons")) {
                            JSONObject btnsJson = themeData.getJSONObject("buttons");
                            if (btnsJson.has("backButtonColor")) {
                                String bbc = btnsJson.getString("backButtonColor");
                                vLTheme.backButtonColor = bbc;
                            }
                            if (btnsJson.has("confirmMyChoices")) {
                                JSONObject cmcJson = btnsJson.getJSONObject("confirmMyChoices");
                                ButtonStyle cmcStyle = ThemeElementParser.parseButton(cmcJson);
                                vLTheme.confirmMyChoices = cmcStyle;
                            }
                            if (btnsJson.has("applyFilter")) {
                                JSONObject applyJson = btnsJson.getJSONObject("applyFilter");
                                ButtonStyle applyStyle = ThemeElementParser.parseButton(applyJson);
                                vLTheme.applyFilter = applyStyle;
                            }
                        }
            }
            // The page header is a top-level section of the theme JSON, loaded again; it becomes
            // the header text style with a font from parseFont and an optional color.
            JSONObject pageHeaderJson = dataProvider.loadThemeJson();
            JSONObject pageHeaderData = null;
            if (pageHeaderJson != null && pageHeaderJson.has("pageHeader")) {
                pageHeaderData = pageHeaderJson.getJSONObject("pageHeader");
            }
            PageHeaderTheme pageHeaderTheme = null;
            if (pageHeaderData != null) {
                        pageHeaderTheme = new PageHeaderTheme();
                        TextElementStyle st = new TextElementStyle();
                        FontStyle fS = ThemeElementParser.parseFont(pageHeaderData);
                        st.font = fS;
                        if (pageHeaderData.has("textColor")) {
                            st.textColor = pageHeaderData.getString("textColor");
                        }
                        pageHeaderTheme.headerText = st;
            }
            if (pageHeaderTheme != null) {
                // without a vendor list theme the header lands on a throwaway instance
                (vLTheme == null ? new VendorListTheme() : vLTheme).pageHeader = pageHeaderTheme;
            }
            UiConfigReader tUConfig = uiReader;
            // The UI-config model comes from uiReader for the caller's mode and is used as is when
            // there is no theme section.
            VendorListTheme uiTheme = tUConfig.readVendorListTheme(isDarkMode);
            VendorListTheme finalTheme;
            if (vLTheme == null) {
                finalTheme = uiTheme;
            } else {
                VendorListTheme merged = vLTheme;
                if (uiTheme != null) {
                    String bbc = merged.backButtonColor;
                    bbc = ThemeMerger.mergeString(bbc, uiTheme.backButtonColor);
                    if (bbc != null && !StringUtils.isEmpty(bbc)) merged.backButtonColor = bbc;
                    String batrd = merged.backgroundColor;
                    batrd = ThemeMerger.mergeString(batrd, uiTheme.backgroundColor);
                    if (batrd != null && !StringUtils.isEmpty(batrd)) merged.backgroundColor = batrd;
                    String rcc3 = merged.rightChevronColor;
                    rcc3 = ThemeMerger.mergeString(rcc3, uiTheme.rightChevronColor);
                    if (rcc3 != null && !StringUtils.isEmpty(rcc3)) merged.rightChevronColor = rcc3;
                    TextElementStyle stLocal;
                    // Titles and filter nav text merge with mergeText, filterItemTitle with
                    // mergeTextStyle; pageHeader, lineBreakColor and toggleTrackColor are not
                    // merged and keep the theme's values.
                    stLocal = merged.title; ThemeMerger.mergeText(stLocal, uiTheme.title); merged.title = stLocal;
                    stLocal = merged.filterNavText; ThemeMerger.mergeText(stLocal, uiTheme.filterNavText); merged.filterNavText = stLocal;
                    TextElementStyle newRef_filterItemTitle = merged.filterItemTitle;
                    ThemeMerger.mergeTextStyle(newRef_filterItemTitle, uiTheme.filterItemTitle);
                    merged.filterItemTitle = newRef_filterItemTitle;
                    // filterSelectionColor, filterOnColor and filterOffColor store the merge
                    // result even when empty, and a null result throws NullPointerException; the
                    // back button, background, chevron and toggle colors are stored only when
                    // non-empty.
                    String selCol = merged.filterSelectionColor;
                    selCol = ThemeMerger.mergeString(selCol, uiTheme.filterSelectionColor);
                    Objects.requireNonNull(selCol);
                    merged.filterSelectionColor = selCol;
                    SearchBarStyle newRef_searchBar = merged.searchBar;
                    ThemeMerger.mergeSearchBar(newRef_searchBar, uiTheme.searchBar);
                    merged.searchBar = newRef_searchBar;
                    ButtonStyle newRef_confirmMyChoices = merged.confirmMyChoices;
                    ThemeMerger.mergeButtonStyle(newRef_confirmMyChoices, uiTheme.confirmMyChoices);
                    merged.confirmMyChoices = newRef_confirmMyChoices;
                    ButtonStyle newRef_applyFilter = merged.applyFilter;
                    ThemeMerger.mergeButtonStyle(newRef_applyFilter, uiTheme.applyFilter);
                    merged.applyFilter = newRef_applyFilter;
                    String foncol = merged.filterOnColor;
                    foncol = ThemeMerger.mergeString(foncol, uiTheme.filterOnColor);
                    Objects.requireNonNull(foncol);
                    merged.filterOnColor = foncol;
                    String foffcol = merged.filterOffColor;
                    foffcol = ThemeMerger.mergeString(foffcol, uiTheme.filterOffColor);
                    Objects.requireNonNull(foffcol);
                    merged.filterOffColor = foffcol;
                    TextElementStyle newRef_allowAllToggleText = merged.allowAllToggleText;
                    ThemeMerger.mergeText(newRef_allowAllToggleText, uiTheme.allowAllToggleText);
                    merged.allowAllToggleText = newRef_allowAllToggleText;
                    String toggleOnCol = merged.toggleThumbColorOn;
                    toggleOnCol = ThemeMerger.mergeString(toggleOnCol, uiTheme.toggleThumbColorOn);
                    if (toggleOnCol != null && !StringUtils.isEmpty(toggleOnCol)) merged.toggleThumbColorOn = toggleOnCol;
                    String toggleOffCol = merged.toggleThumbColorOff;
                    toggleOffCol = ThemeMerger.mergeString(toggleOffCol, uiTheme.toggleThumbColorOff);
                    if (toggleOffCol != null && !StringUtils.isEmpty(toggleOffCol)) merged.toggleThumbColorOff = toggleOffCol;
                }
                finalTheme = merged;
            }
            return finalTheme;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged, and callers infer T as RuntimeException and need no throws clause.
        // The declared return value is never produced; call sites write throw sneakyThrow(...)
        // only so the statement visibly ends the block.
        throw (T) thrown;
    }
}
