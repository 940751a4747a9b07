/*
 * Describes the activation setup as bound from JSON by Jackson: global flags, two footer actions,
 * localized strings and a list of pages. Each page (ActivationType) carries its labels and a form
 * of Fields, and its type string resolves through Type.fromString to a Type constant naming the
 * ActivationPageFragment subclass that shows it. Footers and fields resolve their own type strings
 * the same way through nested enums, and every lookup falls back to an Unknown constant instead of
 * failing. All classes implement Serializable so the whole tree can be written with Java
 * serialization.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.activation.accountlogin.landing.ActivationAccountLoginLandingFragment;
import com.prirero.android.activation.activationpage.ActivationPageFragment;
import com.prirero.android.activation.emaillogin.main.ActivationEmailFragment;
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment;
import com.prirero.android.activation.publiclogin.ActivationPublicLoginFragment;
import com.prirero.android.activation.singlesignon.ActivationSsoFragment;
import com.prirero.android.activation.thirdpartylogin.ActivationThirdPartyLoginFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are public and set directly by Jackson; the primitive boolean flags stay false when the
 * JSON omits them.
 */
public class ActivationInfo implements Serializable {

    //  I18n in ActivationInfo doc is Map<String, Object>
    @JsonProperty("i18n")
    public Map<String, Object> i18n;
    @JsonProperty("show_foss")
    public boolean showFoss;
    @JsonProperty("left_footer_action")
    public Footer leftFooter;
    @JsonProperty("right_footer_action")
    public Footer rightFooter;
    @JsonProperty("pages")
    public List<ActivationType> pages;
    @JsonProperty("public_app")
    public boolean publicApp;
    @JsonProperty("universal_app_mode")
    public boolean universalAppMode;
    @JsonProperty("public_app_init_url")
    public String publicAppUrl;

    /**
     * One footer action; getType turns the raw type string into a FooterType so callers switch on
     * constants rather than strings.
     */
    static public class Footer implements Serializable {
        /** Action type. */
        @JsonProperty("type")
        public String type;

        @JsonProperty("url")
        public String url;

        @JsonProperty("email")
        public String email;

        @JsonProperty("subject")
        public String subject;

        @JsonProperty("body")
        public String body;

        @JsonProperty("error")
        public String error;

        /** Title. */
        @JsonProperty("title")
        public String title;

        public enum FooterType implements Serializable {
            Email("email"),
            Url("url"),
            Unknown("unknown");

            public String id;

            FooterType(String id) {
                this.id = id;
            }

            /**
             * Matching is exact and case-sensitive: "email" gives Email, while "Email" or "mailto"
             * gives Unknown. A null value also yields Unknown, because each constant's own id is
             * the receiver of equals.
             */
            public static FooterType fromString(String value) {
                for (FooterType footerType : FooterType.values()) {
                    if (footerType.id.equals(value)) {
                        return footerType;
                    }
                }

                return Unknown;
            }
        }

        public FooterType getType() {
            return FooterType.fromString(type);
        }
    }

    /**
     * Holds the activation type page specific info.
     */
    static public class ActivationType implements Serializable {

        @JsonProperty("type")
        public String type;

        @JsonProperty("endpoint")
        public String endpoint;
        @JsonProperty("hint")
        public String hint;
        @JsonProperty("hint_password_key")
        public String hintPasswordKey;

        @JsonProperty("require_legal_consent")
        public boolean requireLegalConsent;

        // Labels
        @JsonProperty("form_title")
        public String formTitle;
        @JsonProperty("text")
        public String text;
        @JsonProperty("placeholder")
        public String placeholder;
        @JsonProperty("notices_html")
        public String noticesHtml;

        @JsonProperty("pax_field")
        public String paxField = "";

        /**
         * Keyed by the JSON object's keys and starts empty rather than null. HashMap keeps no
         * order, so each Field's order value, through Field.compareTo, is what ranks the fields.
         */
        @JsonProperty("form")
        public HashMap<String, Field> form = new HashMap<>();

        @JsonProperty("continue")
        public String continueLabel;

        @JsonProperty("manual_login")
        public String manualLogin;
        @JsonProperty("magic_link_title")
        public String magicLinkTitle;
        @JsonProperty("activation_button_title")
        public String activationButtonTitle;
        @JsonProperty("account_login_wrong_password")
        public String accountLoginWrongPassword;
        @JsonProperty("pax_field_label")
        public String paxFieldLabel;
        @JsonProperty("send_activation_email_button_title")
        public String resendActivationLabel;
        @JsonProperty("send_activation_email_button_description")
        public String resendActivationDescription;
        @JsonProperty("send_activation_confirmation_description")
        public String resendActivationConfirmationDescription;

        /**
         * Boxed Boolean, unlike the other flags, so an absent hide_legals stays null and can be
         * told apart from an explicit false.
         */
        @JsonProperty("hide_legals")
        public Boolean hideLegals;

        @JsonProperty("email_form_create")
        public String emailFormCreateTitle;
        @JsonProperty("email_form_update")
        public String emailFormUpdateTitle;

        @JsonProperty("confirmation_title")
        public String confirmationTitle;
        @JsonProperty("confirmation_text")
        public String confirmationText;
        @JsonProperty("confirmation_secondary_text")
        public String confirmationSecondaryText;
        @JsonProperty("confirmation_button")
        public String confirmationButton;
        @JsonProperty("confirmation_open_email_button")
        public String confirmationOpenEmailButton;
        @JsonProperty("confirmation_secondary_button_title")
        public String confirmationSecondaryButtonTitle;
        @JsonProperty("email_resend_dialog_title")
        public String emailResendDialogTitle;
        @JsonProperty("email_resend_dialog_message")
        public String emailResendDialogMessage;

        @JsonProperty("email_description")
        public String emailDescription;
        @JsonProperty("sign_in")
        public String signIn;
        @JsonProperty("sign_up")
        public String signUp;
        @JsonProperty("signin_description")
        public String signInDescription;
        @JsonProperty("signup_confirmation_label")
        public String signupConfirmationLabel;
        @JsonProperty("signup_description")
        public String signUpDescription;
        @JsonProperty("email_label")
        public String emailLabel;
        @JsonProperty("email_placeholder")
        public String emailPlaceholder;
        @JsonProperty("password_label")
        public String passwordLabel;
        @JsonProperty("password_placeholder")
        public String passwordPlaceholder;
        @JsonProperty("sign_up_confirmation_title")
        public String signUpConfirmationTitle;
        @JsonProperty("sign_up_confirmation_text")
        public String signUpConfirmationText;
        @JsonProperty("sign_up_confirmation_secondary_text")
        public String signUpConfirmationSecondaryText;
        @JsonProperty("confirm_password_label")
        public String confirmPasswordLabel;
        @JsonProperty("sign_up_confirmation_open_email_button")
        public String signUpConfirmationOpenEmailButton;
        @JsonProperty("sign_up_confirmation_secondary_button_title")
        public String signUpConfirmationSecondaryButtonTitle;

        @JsonProperty("password_reset_confirmation_title")
        public String passwordResetConfirmationTitle;
        @JsonProperty("password_reset_confirmation_text")
        public String passwordResetConfirmationText;
        @JsonProperty("password_reset_confirmation_secondary_text")
        public String passwordResetConfirmationSecondaryText;
        @JsonProperty("password_reset_confirmation_open_email_button")
        public String passwordResetConfirmationOpenEmailButton;
        @JsonProperty("password_reset_confirmation_secondary_button_title")
        public String passwordResetConfirmationSecondaryButtonTitle;

        @JsonProperty("forgotten_password_label")
        public String forgottenPasswordLabel;
        @JsonProperty("forgotten_password_description")
        public String forgottenPasswordDescription;

        @JsonProperty("sign_up_button_title")
        public String signUpButtonTitle;
        @JsonProperty("login_button_title")
        public String loginButtonTitle;

        @JsonProperty("title")
        public String title;

        @JsonProperty("activation_list_title")
        public String activationListTitle;

        /**
         * Delegates to Type.fromString, so a missing or unrecognized type yields Unknown and still
         * maps to a fragment class.
         */
        public ActivationInfo.Type getType() {
            return ActivationInfo.Type.fromString(type);
        }
    }

    /**
     * Ties each page type string to the fragment class that shows it. Two pairs share a class:
     * PublicLogin and PublicApp both use ActivationPublicLoginFragment, and Unknown reuses
     * Standard's ActivationEmailFragment, so an unrecognized type shows the email page.
     */
    public enum Type implements Serializable {
        Standard("standard", ActivationEmailFragment.class),
        ThirdPartyLogin("third_party_login", ActivationThirdPartyLoginFragment.class),
        PublicLogin("public_login", ActivationPublicLoginFragment.class),
        Sso("sso", ActivationSsoFragment.class),
        AccountLogin("account_login", ActivationAccountLoginLandingFragment.class),
        StandardPlus("standard_plus", ActivationEventLoginFragment.class),
        PublicApp("public_app", ActivationPublicLoginFragment.class),
        Unknown("unknown", ActivationEmailFragment.class);

        public String id;
        /**
         * Bounded to ActivationPageFragment subclasses, so every constant's class can be handled
         * through that common type.
         */
        public Class<? extends ActivationPageFragment> activationPageFragmentClass;

        Type(String id, Class<? extends ActivationPageFragment> activationPageFragmentClass) {
            this.id = id;
            this.activationPageFragmentClass = activationPageFragmentClass;
        }

        /**
         * Linear scan over the eight constants. Example: "account_login" returns AccountLogin and
         * "standard_plus" returns StandardPlus, while null or "login" returns Unknown because no
         * id equals them; a JSON "unknown" matches Unknown directly with the same result.
         */
        public static Type fromString(String value) {
            for (Type type : Type.values()) {
                if (type.id.equals(value)) {
                    return type;
                }
            }
            return Unknown;
        }

    }

    /**
     * One selectable option pairing an identifier with its display text, listed in a Field's
     * values.
     */
    static public class Value implements Serializable{
        @JsonProperty("identifier")
        public String identifier;
        @JsonProperty("text")
        public String text;
    }

    /**
     * One input in a page's form; label and placeholder start as empty strings so a field without
     * them still has non-null text.
     */
    static public class Field implements Serializable, Comparable<Field> {

        @JsonProperty("type")
        public String type;
        @JsonProperty("values")
        public List<Value> values;
        @JsonProperty("optional")
        public boolean optional;
        @JsonProperty("order")
        public int order;
        @JsonProperty("label")
        public String label = "";
        @JsonProperty("placeholder")
        public String placeholder = "";

        public FieldType getType() {
            return FieldType.fromString(type);
        }

        @Override
        public int compareTo(Field other) {
            // Sorts ascending by order; Integer.compare avoids the overflow that subtracting
            // extreme values could hit. Example: orders 1 and 3 give a negative result, so the
            // field with 1 comes first; equal orders compare as 0 and keep their prior relative
            // order under a stable sort.
            return Integer.compare(order, other.order);
        }

        public enum FieldType implements Serializable {
            Textfield("textfield"),
            Number("number"),
            Password("password"),
            Email("email"),
            Select("select"),
            Unknown("unknown");

            public String id;

            FieldType(String id) {
                this.id = id;
            }

            /**
             * Same exact, case-sensitive match as the other lookups: "textfield" gives Textfield,
             * while "text" or null gives Unknown.
             */
            public static FieldType fromString(String value) {
                for (FieldType fieldType : FieldType.values()) {
                    if (fieldType.id.equals(value)) {
                        return fieldType;
                    }
                }
                return Unknown;
            }

        }
    }
}
