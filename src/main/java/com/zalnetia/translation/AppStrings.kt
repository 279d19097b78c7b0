/*
 * Maps readable property and function names onto the string keys used by the Translations lookup,
 * so UI code reads AppStrings.washReady instead of spelling a key itself. Every property has a
 * custom getter with no backing field, so each read calls Translations again and returns whatever
 * it gives at that moment; nothing is cached here. Most entries go through getString, image
 * entries go through getIcon, and getSocialLink goes through getLink. Two functions build a key
 * from a fixed prefix plus an argument, and errorNoNetworkConnection is the only member that joins
 * two looked-up strings. Several properties share one key and so return identical text.
 */
package com.zalnetia.translation

/**
 * Declared as a Kotlin object, so there is one instance and callers use AppStrings.name without
 * constructing anything. It holds no state of its own: every member only forwards a key to
 * Translations.
 */
object AppStrings {

    /**
     * Builds the key by appending errorCode to the fixed prefix LB_app_api_error_. For example, a
     * code of 77 looks up LB_app_api_error_77, which is the same key lBappApiError77 reads. Kotlin
     * string templates render null as the text null, so a null errorCode still produces a key,
     * LB_app_api_error_null, and this function does not throw. What comes back for that key is
     * decided inside Translations.
     */
    fun apiErrorMessage(errorCode: String?): String {
        // The code is inserted exactly as given, with no trimming or checking. An argument of "
        // 77" with a leading space therefore produces a different key from "77".
        return Translations.getString("LB_app_api_error_$errorCode")
    }

    /**
     * Each getter in this object runs on every read. Storing the result in a local keeps one
     * value; reading the property again asks Translations again.
     */
    val couponActivated: String
        get() = Translations.getString("coupon_activated")

    /**
     * The property name and the key are worded differently. Only the key literal decides which
     * text is returned, so renaming the property leaves lookups unchanged, but editing the literal
     * changes them.
     */
    val messageGroupActivated: String
        get() = Translations.getString("user_group_opt_in_dialogue_text")

    /**
     * This is the opt-out counterpart of messageGroupActivated. It reads user_group_opt_out_text,
     * which has no dialogue_ part like the opt-in key above.
     */
    val messageGroupDeactivated: String
        get() = Translations.getString("user_group_opt_out_text")

    /**
     * This and the next two properties read the button, prompt and explanation texts for joining a
     * user group with a code. Each is a separate key, so each can be translated on its own.
     */
    val buttonGroupActivation: String
        get() = Translations.getString("user_group_opt_in_button_label")

    val labelGroupActivation: String
        get() = Translations.getString("user_group_opt_in_with_code_prompt")

    val userGroupOptInWithCodeExplanation: String
        get() = Translations.getString("user_group_opt_in_with_code_explanation")

    val couldNotShare: String
        get() = Translations.getString("could_not_share")

    val homeStoreSectionTitle: String
        get() = Translations.getString("home_store_section_title")

    /**
     * The shop confirmation header, the thank-you header and the thank-you message are three
     * independent keys. Showing a complete thank-you screen means reading both thankYouShop
     * properties.
     */
    val shopConfirmationHeader: String
        get() = Translations.getString("shop_confirmation_header")

    val thankYouShopHeader: String
        get() = Translations.getString("thank_you_shop_header")

    val thankYouShopMessage: String
        get() = Translations.getString("thank_you_shop_message")

    val selectStoreLabel: String
        get() = Translations.getString("select_store_label")

    /**
     * The wash confirmation texts start here and continue through
     * washConfirmationPlateIntroduction. The location error reads wash_location_error_message,
     * which does not share the wash_confirmation_ prefix of its neighbours.
     */
    val washConfirmationHeader: String
        get() = Translations.getString("wash_confirmation_header")

    val washConfirmationLocationError: String
        get() = Translations.getString("wash_location_error_message")

    val washConfirmationPlate: String
        get() = Translations.getString("wash_confirmation_plate")

    val washConfirmationPlateIntroduction: String
        get() = Translations.getString("wash_confirmation_plate_introduction")

    val genericButtonAdd: String
        get() = Translations.getString("generic_button_add")

    val genericButtonAlternativeCamera: String
        get() = Translations.getString("generic_button_alternative_camera")

    val licenseLabel: String
        get() = Translations.getString("license_label")

    /**
     * machineA and machineB read two distinct keys, machine_a and machine_b. They can therefore
     * carry different labels.
     */
    val machineA: String
        get() = Translations.getString("machine_a")

    val machineB: String
        get() = Translations.getString("machine_b")

    val readyToWash: String
        get() = Translations.getString("ready_to_wash")

    val washConfirmationStore: String
        get() = Translations.getString("wash_confirmation_store")

    /**
     * This returns a translated text like every other property here. Any value a caller derives
     * from it comes from that text, not from a constant in this object.
     */
    val defaultBeaconLane: String
        get() = Translations.getString("default_beacon_lane")

    val startWashButton: String
        get() = Translations.getString("start_wash_button")

    val washCodeConfirmed: String
        get() = Translations.getString("wash_code_confirmed")

    val washCodeHeader: String
        get() = Translations.getString("wash_code_header")

    val choiceWashSelectionHeader: String
        get() = Translations.getString("choice_wash_selection_header")

    val enableGPSMessage: String
        get() = Translations.getString("enable_gps_message")

    val genericButtonUpdate: String
        get() = Translations.getString("generic_button_update")

    val forcedUpdate: String
        get() = Translations.getString("forced_update")

    /**
     * The three loading screens each come as a header and message pair (wash, code, position
     * beacon). Each pair uses keys that differ only in their _header or _message ending.
     */
    val loadingWashHeader: String
        get() = Translations.getString("loading_wash_header")

    val loadingWashMessage: String
        get() = Translations.getString("loading_wash_message")

    val loadingCodeHeader: String
        get() = Translations.getString("loading_code_header")

    val loadingCodeMessage: String
        get() = Translations.getString("loading_code_message")

    val loadingPositionBeaconHeader: String
        get() = Translations.getString("loading_position_beacon_header")

    val loadingPositionBeaconMessage: String
        get() = Translations.getString("loading_position_beacon_message")

    /**
     * The property name says scan, but the key is generic_button_wash. Callers get whatever text
     * is stored under that wash key.
     */
    val scanButton: String
        get() = Translations.getString("generic_button_wash")

    /**
     * genericMessageAllowCameraScreen and scanMessageAllowCamera read two different keys, one of
     * which has a _screen suffix. The two texts can differ even though both concern camera
     * permission.
     */
    val genericMessageAllowCameraScreen: String
        get() = Translations.getString("generic_message_allow_camera_screen")

    val scanMessageAllowCamera: String
        get() = Translations.getString("generic_message_allow_camera")

    val pinOnItsWayMessage: String
        get() = Translations.getString("pin_on_its_way")

    /**
     * The key shares its prefix with the one washQueued reads further down. The triggerready and
     * triggerqueued endings pick out the two status texts.
     */
    val washReady: String
        get() = Translations.getString("unitec_washbay_status_triggerready")

    /**
     * The scan error header and content read keys with a qr_error_ prefix, not a scan_ prefix. A
     * search for scan_error in the translation source will not find them.
     */
    val scanErrorHeader: String
        get() = Translations.getString("qr_error_header")

    val scanErrorContent: String
        get() = Translations.getString("qr_error_message")

    /**
     * This is a fixed key starting with LB_app_api_reject_, not LB_app_api_error_. apiErrorMessage
     * cannot produce it, whatever code is passed in.
     */
    val scanDailyLimitHeader: String
        get() = Translations.getString("LB_app_api_reject_daily_validations_exceeded_header")

    val genericLabelStamps: String
        get() = Translations.getString("generic_label_stamps")

    /**
     * This reads the same key, generic_label_distance, as labelDistance further down. Both
     * properties always return the same text.
     */
    val genericLabelDistance: String
        get() = Translations.getString("generic_label_distance")

    val filterHeader: String
        get() = Translations.getString("filter_header")

    val filterShowAll: String
        get() = Translations.getString("filter_show_all")

    val done: String
        get() = Translations.getString("generic_button_done")

    val searchBar: String
        get() = Translations.getString("generic_search_bar")

    /**
     * The sort labels (default, expiring, new, liked) and the sort header are separate keys. A
     * caller building a sort menu reads each one in turn.
     */
    val sortDefault: String
        get() = Translations.getString("sort_by_default")

    val sortHeader: String
        get() = Translations.getString("sort_header")

    val sortExpiring: String
        get() = Translations.getString("sort_expiring")

    val sortNew: String
        get() = Translations.getString("sort_new")

    val sortLiked: String
        get() = Translations.getString("sort_liked")

    /**
     * noContentError and noInternetError are plain single lookups, unlike errorNoNetworkConnection
     * below, which joins two keys.
     */
    val noContentError: String
        get() = Translations.getString("no_content_error")

    val noInternetError: String
        get() = Translations.getString("no_internet_error")

    /**
     * Joins a title and a message, adding ". " between them and a final "." after them. For
     * example, a title "No connection" and a message "Try again" give "No connection. Try again."
     * Both lookups run on every read, in that order.
     */
    val errorNoNetworkConnection: String
        get() = Translations.getString("LB_app_api_no_internet_title") + ". " +
                Translations.getString("LB_app_api_no_internet_message") + "."

    /**
     * This reads a content-section key. It is separate from noContentError above, which reads
     * no_content_error.
     */
    val noContent: String
        get() = Translations.getString("content_section_no_content_available_info_text")

    /**
     * The two ...SectionFirst properties read the same key, and so do the paired Second, Third,
     * Fourth and More properties below. Within each pair, both always return identical text.
     */
    val pumaSectionFirst: String
        get() = Translations.getString("generic_title_section_first")

    val circlekSectionFirst: String
        get() = Translations.getString("generic_title_section_first")

    /**
     * This reads the __1 variant, which is a different key from generic_title_section_second. It
     * can therefore hold text that differs from circlekSectionSecond and pumaSectionSecond.
     * sectionThirdTitle follows the same pattern for the third section.
     */
    val sectionSecondTitle: String
        get() = Translations.getString("generic_title_section_second__1")

    val circlekSectionSecond: String
        get() = Translations.getString("generic_title_section_second")

    val pumaSectionSecond: String
        get() = Translations.getString("generic_title_section_second")

    val sectionThirdTitle: String
        get() = Translations.getString("generic_title_section_third__1")

    val pumaSectionThird: String
        get() = Translations.getString("generic_title_section_third")

    val circlekSectionThird: String
        get() = Translations.getString("generic_title_section_third")

    val pumaSectionFourth: String
        get() = Translations.getString("generic_title_section_fourth")

    val circlekSectionFourth: String
        get() = Translations.getString("generic_title_section_fourth")

    val circlekSectionMore: String
        get() = Translations.getString("generic_button_more")

    val pumaSectionMore: String
        get() = Translations.getString("generic_button_more")

    /**
     * The stay-in texts are one title, five numbered messages, an option prompt and yes/no
     * answers. Each is its own property, and there is no indexed accessor, so adding another
     * numbered message means adding a property and a key.
     */
    val stayInTitle: String
        get() = Translations.getString("stay_in_title")

    val stayInMsg1: String
        get() = Translations.getString("stay_in_msg1")

    val stayInMsg2: String
        get() = Translations.getString("stay_in_msg2")

    val stayInMsg3: String
        get() = Translations.getString("stay_in_msg3")

    val stayInMsg4: String
        get() = Translations.getString("stay_in_msg4")

    val stayInMsg5: String
        get() = Translations.getString("stay_in_msg5")

    val stayInOption: String
        get() = Translations.getString("stay_in_option")

    val stayInYes: String
        get() = Translations.getString("stay_in_yes")

    val stayInNo: String
        get() = Translations.getString("stay_in_no")

    /**
     * The stay-out block mirrors stay-in with a title and five messages, but has no option or
     * yes/no properties of its own.
     */
    val stayOutTitle: String
        get() = Translations.getString("stay_out_title")

    val stayOutMsg1: String
        get() = Translations.getString("stay_out_msg1")

    val stayOutMsg2: String
        get() = Translations.getString("stay_out_msg2")

    val stayOutMsg3: String
        get() = Translations.getString("stay_out_msg3")

    val stayOutMsg4: String
        get() = Translations.getString("stay_out_msg4")

    val stayOutMsg5: String
        get() = Translations.getString("stay_out_msg5")

    /**
     * The warning block has a title and four numbered messages. The instructions block below has a
     * title, a header and five numbered entries, each one read separately.
     */
    val warningTitle: String
        get() = Translations.getString("warning_title")

    val warningMsg1: String
        get() = Translations.getString("warning_msg1")

    val warningMsg2: String
        get() = Translations.getString("warning_msg2")

    val warningMsg3: String
        get() = Translations.getString("warning_msg3")

    val warningMsg4: String
        get() = Translations.getString("warning_msg4")

    val instructionsTitle: String
        get() = Translations.getString("instructions_title")

    val instructionsHeader: String
        get() = Translations.getString("instructions_header")

    val instructions1: String
        get() = Translations.getString("instructions_1")

    val instructions2: String
        get() = Translations.getString("instructions_2")

    val instructions3: String
        get() = Translations.getString("instructions_3")

    val instructions4: String
        get() = Translations.getString("instructions_4")

    val instructions5: String
        get() = Translations.getString("instructions_5")

    val ok: String
        get() = Translations.getString("generic_button_ok")

    /**
     * These three keys all start with wash_register_. Together they supply the alert header, the
     * alert body and the placeholder text for an email field.
     */
    val washEmailAlertHeader: String
        get() = Translations.getString("wash_register_email_alert_header")

    val washEmailAlertBody: String
        get() = Translations.getString("wash_register_email_alert_body")

    val washEmailPlaceHolder: String
        get() = Translations.getString("wash_register_place_holder")

    val skip: String
        get() = Translations.getString("generic_button_skip")

    val rollingPeriod: String
        get() = Translations.getString("rolling_period")

    /**
     * buttonConfirm and confirm, further down, both read generic_button_confirm. Likewise,
     * buttonSend and send both read generic_button_send.
     */
    val buttonConfirm: String
        get() = Translations.getString("generic_button_confirm")

    val buttonSave: String
        get() = Translations.getString("generic_button_save")

    val buttonSend: String
        get() = Translations.getString("generic_button_send")

    val deleteButton: String
        get() = Translations.getString("generic_button_delete")

    val buyButton: String
        get() = Translations.getString("generic_button_buy")

    val cancel: String
        get() = Translations.getString("generic_button_cancel")

    /**
     * cancelWash reads the bare key cancel, while cancel reads generic_button_cancel. readyWash
     * reads ready, while ready reads generic_button_ready. So the similarly named properties in
     * each pair can return different text.
     */
    val cancelWash: String
        get() = Translations.getString("cancel")

    val readyWash: String
        get() = Translations.getString("ready")

    val washQueued: String
        get() = Translations.getString("unitec_washbay_status_triggerqueued")

    /**
     * The six image properties from here to jcbImageUrl use getIcon, not getString. Each returns
     * whatever getIcon gives for the short name. getStoreIcon, with the same name, reaches the
     * same entry.
     */
    val mastercardImageUrl: String
        get() = Translations.getIcon("mastercard")

    val visaImageUrl: String
        get() = Translations.getIcon("visa")

    val amexImageUrl: String
        get() = Translations.getIcon("amex")

    val discoverImageUrl: String
        get() = Translations.getIcon("discover")

    val paypalImageUrl: String
        get() = Translations.getIcon("paypal")

    val jcbImageUrl: String
        get() = Translations.getIcon("jcb")

    val updatePaymentButton: String
        get() = Translations.getString("update_payment_button")

    /**
     * The receipt texts start here. Some keys use receipt_ and others use receipts_, and those are
     * distinct entries.
     */
    val receiptStatusLabel: String
        get() = Translations.getString("receipt_status_label")

    val receiptSend: String
        get() = Translations.getString("generic_button_send_receipt")

    val receiptStatusText: String
        get() = Translations.getString("receipt_status_text")

    val receiptPaymentEnding: String
        get() = Translations.getString("receipt_payment_ending")

    val receiptQuantity: String
        get() = Translations.getString("receipt_quantity")

    val receiptRebates: String
        get() = Translations.getString("receipts_rebates")

    val currencyLabel: String
        get() = Translations.getString("receipts_currency_label")

    val receiptTotal: String
        get() = Translations.getString("receipt_total")

    /**
     * receiptTaxes and receiptsTaxes differ only by receipt_ versus receipts_ in their keys.
     * receiptTotal and receiptsTotal follow the same pattern. Each pair therefore reads two
     * separate entries.
     */
    val receiptTaxes: String
        get() = Translations.getString("receipt_taxes")

    val receiptsTaxes: String
        get() = Translations.getString("receipts_taxes")

    val receiptsTotal: String
        get() = Translations.getString("receipts_total")

    val receiptForwardMessage: String
        get() = Translations.getString("receipt_forward_message")

    val receiptForwardMessageContent: String
        get() = Translations.getString("receipt_forward_message_content")

    val receiptForwardMessageNoMail: String
        get() = Translations.getString("receipt_forward_message_no_mail")

    /**
     * The __1 suffix makes this a separate key from receipt_forward_message_no_mail. The two
     * NoMail properties can therefore return different text.
     */
    val receiptForwardMessageNoMail1: String
        get() = Translations.getString("receipt_forward_message_no_mail__1")

    val receiptForwardMessageNoMailContent: String
        get() = Translations.getString("receipt_forward_message_no_mail_content")

    val receiptForwardMessageNoMailTitle: String
        get() = Translations.getString("receipt_forward_message_no_mail_title")

    val send: String
        get() = Translations.getString("generic_button_send")

    val enterEmailLabel: String
        get() = Translations.getString("generic_label_enter_mail")

    /**
     * The member-added and multi-user texts are independent keys. Screens that add members read
     * whichever ones they need.
     */
    val memberAddedTitle: String
        get() = Translations.getString("member_added_title")

    val memberAddedMessage: String
        get() = Translations.getString("member_added_message")

    val multiUserAddTitle: String
        get() = Translations.getString("multi_user_add_title")

    val multiUserAddYou: String
        get() = Translations.getString("multi_user_add_you")

    val multiUserAddMembers: String
        get() = Translations.getString("multi_user_add_members")

    val myPageAddMember: String
        get() = Translations.getString("my_page_add_member")

    /**
     * This reads generic_title_section_my_page, the same key titleMyPage reads further down. Both
     * always return identical text.
     */
    val headerMyInformation: String
        get() = Translations.getString("generic_title_section_my_page")

    val titleMyPageSubTitle: String
        get() = Translations.getString("my_page_subtitle")

    val titleMyPageSubText: String
        get() = Translations.getString("generic_title_section_my_page_subtext")

    val editPageLabel: String
        get() = Translations.getString("generic_title_section_edit_my_page")

    val myPageCardLabel: String
        get() = Translations.getString("my_page_button_label_card")

    val myPageEmailLabel: String
        get() = Translations.getString("email_label")

    val myPageSubscriptionLabel: String
        get() = Translations.getString("my_page_button_label_subscriptions")

    /**
     * myPageMobileLabel reads mobile_number_label, and labelPhoneNumber below reads
     * phone_number_label. These are two separate entries despite their similar meaning.
     */
    val myPageMobileLabel: String
        get() = Translations.getString("mobile_number_label")

    val labelPhoneNumber: String
        get() = Translations.getString("phone_number_label")

    val myPageStoreLabel: String
        get() = Translations.getString("local_store_label")

    /**
     * myPageBirthdayLabel and labelBirthday, further down, share birthday_label. Likewise,
     * myPageTerms shares its key with labelPrivacyPolicy, and myPageDetails shares its key with
     * labelAdditionalSettings.
     */
    val myPageBirthdayLabel: String
        get() = Translations.getString("birthday_label")

    val myPageNameLabel: String
        get() = Translations.getString("name_label")

    val myPageGenderLabel: String
        get() = Translations.getString("gender_label")

    val myPageTerms: String
        get() = Translations.getString("my_page_button_label_privacy_policy_terms_and_conditions")

    val myPageDetails: String
        get() = Translations.getString("my_page_button_label_advanced_settings")

    val myPageEdit: String
        get() = Translations.getString("generic_button_edit")

    val myPageReceipts: String
        get() = Translations.getString("my_page_button_label_receipts")

    val myPagePreferences: String
        get() = Translations.getString("my_page_button_label_preferences")

    val myPageLogout: String
        get() = Translations.getString("generic_button_log_out")

    val myPageNoPayment: String
        get() = Translations.getString("no_payment")

    val headerMyPageInformation: String
        get() = Translations.getString("my_page_registered_data_header")

    val headerPrivacyPolicy: String
        get() = Translations.getString("my_page_privacy_policy_header")

    val messageToggle: String
        get() = Translations.getString("message_toggle")

    /**
     * The rating texts start here. ratingOneCoffee and ratingMoreCoffee are two separate keys for
     * the one-rating and more-than-one-rating cases. Choosing between them is left to the caller.
     */
    val ratingLast8Week: String
        get() = Translations.getString("ratings_last_8_weeks_header")

    val ratingMoreCoffee: String
        get() = Translations.getString("rating_coffee_more_than_one_rating_to_get_reward")

    val ratingNearYou: String
        get() = Translations.getString("ratings_near_you_header")

    val ratingOneCoffee: String
        get() = Translations.getString("rating_coffee_one_rating_to_get_reward")

    val ratingPendingPrompt: String
        get() = Translations.getString("rating_pending_rating_page_prompt")

    val ratingPendingStore: String
        get() = Translations.getString("rating_coffee_pending_rating_store")

    val ratingSearch: String
        get() = Translations.getString("ratings_search_header")

    val ratingStatusTitle: String
        get() = Translations.getString("ratings_status_header_text")

    val ratingStatusUpdated: String
        get() = Translations.getString("rating_status_updated")

    val ratingTopList: String
        get() = Translations.getString("ratings_top_list_header")

    val ratingButtonLabel: String
        get() = Translations.getString("ratings_button_label")

    val ratingCompletedTitle: String
        get() = Translations.getString("rating_thank_you_for_rating")

    val ratingCompletedPrompt: String
        get() = Translations.getString("rating_coffee_rating_completed_prompt")

    val ratingCompletedPromptSubtext: String
        get() = Translations.getString("rating_coffee_rating_completed_prompt_subtext")

    /**
     * The returned text is whatever is stored under the _withbonus_subtext key shown on the next
     * line.
     */
    val ratingCompletedWithoutBonus: String
        get() = Translations.getString("rating_coffee_rating_completed_prompt_withbonus_subtext")

    val ratingHomeText: String
        get() = Translations.getString("rating_pending_home_page_prompt")

    val ratingHomeDescription: String
        get() = Translations.getString("home_page_rating_coffee_generic_description")

    val ratingHomeTitle: String
        get() = Translations.getString("home_page_rating_coffee_generic_title")

    val ratingHomeNow: String
        get() = Translations.getString("home_rating_rate_now")

    val ratingHomeMore: String
        get() = Translations.getString("home_rating_view_more")

    val rateCoffeeTitle: String
        get() = Translations.getString("ratings_give_points_page")

    val allReviewsTitle: String
        get() = Translations.getString("ratings_overview_page")

    val coffeeReviewsTitle: String
        get() = Translations.getString("coffee_review_page")

    val titleCoffeeReviewSection: String
        get() = Translations.getString("generic_title_section_rating_coffee")

    /**
     * Builds the key by appending level to rating_label_level_. For example, a level of "2" looks
     * up rating_label_level_2. The parameter is a String, so "02" and "2" produce different keys,
     * and a numeric level has to be converted by the caller first.
     */
    fun getRatingLabelLevel(level: String): String {
        return Translations.getString("rating_label_level_$level")
    }

    val waitingText: String
        get() = Translations.getString("rating_coffee_no_rating_pending_description")

    val waitingTitle: String
        get() = Translations.getString("rating_coffee_no_rating_pending_title")

    /**
     * somethingWentWrong and generalError both read LB_app_api_general_error and always return
     * identical text.
     */
    val somethingWentWrong: String
        get() = Translations.getString("LB_app_api_general_error")

    val generalError: String
        get() = Translations.getString("LB_app_api_general_error")

    /**
     * The scan thank-you header and content read thank_you_wash_ keys, not scan_ keys.
     */
    val scanThankYouHeader: String
        get() = Translations.getString("thank_you_wash_header")

    val scanThankYouContent: String
        get() = Translations.getString("thank_you_wash_content")

    val scanNoUpsellingError: String
        get() = Translations.getString("no_upselling_error")

    /**
     * The section titles here are plain fixed keys. Each key literal must match the translation
     * source character for character.
     */
    val genericTitleSectionStores: String
        get() = Translations.getString("generic_title_section_stores")

    val genericTitleSectionMenu: String
        get() = Translations.getString("generic_title_section_mey")

    val genericTitleSectionHaveCode: String
        get() = Translations.getString("generic_title_section_have_code")

    val titleStoreSection: String
        get() = Translations.getString("generic_title_section_store_finder")

    val myStoreTitle: String
        get() = Translations.getString("my_store_title")

    val myStoreDescription: String
        get() = Translations.getString("my_store_description")

    /**
     * noStores reads generic_no_store, which is a different key from generic_title_no_stores, the
     * one genericTitleNoStores reads near the end.
     */
    val noStores: String
        get() = Translations.getString("generic_no_store")

    val storeLoadMore: String
        get() = Translations.getString("generic_button_show_more")

    val goBack: String
        get() = Translations.getString("generic_button_go_back")

    val directionLabel: String
        get() = Translations.getString("generic_button_direction")

    val labelDistance: String
        get() = Translations.getString("generic_label_distance")

    /**
     * labelMinutes and genericLabelMinutes, further down, both read generic_label_minutes.
     */
    val labelMinutes: String
        get() = Translations.getString("generic_label_minutes")

    val enterPromoCode: String
        get() = Translations.getString("promo_code_header")

    val promoCode: String
        get() = Translations.getString("promo_code_label")

    /**
     * The day-name properties are declared in alphabetical order of the day, not in week order.
     * Code that needs weekday sequence has to arrange them itself.
     */
    val fridayName: String
        get() = Translations.getString("generic_friday_label")

    val mondayName: String
        get() = Translations.getString("generic_monday_label")

    val saturdayName: String
        get() = Translations.getString("generic_saturday_label")

    val sundayName: String
        get() = Translations.getString("generic_sunday_label")

    val thursdayName: String
        get() = Translations.getString("generic_thursday_label")

    val tuesdayName: String
        get() = Translations.getString("generic_tuesday_label")

    val wednesdayName: String
        get() = Translations.getString("generic_wednesday_label")

    /**
     * The month properties are declared starting at September and running through August. Their
     * order in this object is not January-to-December.
     */
    val september: String
        get() = Translations.getString("generic_september_label")

    val october: String
        get() = Translations.getString("generic_october_label")

    val november: String
        get() = Translations.getString("generic_november_label")

    val december: String
        get() = Translations.getString("generic_december_label")

    val january: String
        get() = Translations.getString("generic_january_label")

    val february: String
        get() = Translations.getString("generic_february_label")

    val march: String
        get() = Translations.getString("generic_march_label")

    val april: String
        get() = Translations.getString("generic_april_label")

    val may: String
        get() = Translations.getString("generic_may_label")

    val june: String
        get() = Translations.getString("generic_june_label")

    val july: String
        get() = Translations.getString("generic_july_label")

    val august: String
        get() = Translations.getString("generic_august_label")

    val viewHistory: String
        get() = Translations.getString("receipts_button")

    val scanUseCurrentPlanLabel: String
        get() = Translations.getString("use_current_plan_label")

    val settings: String
        get() = Translations.getString("generic_button_settings")

    val refresh: String
        get() = Translations.getString("generic_button_refresh")

    val back: String
        get() = Translations.getString("generic_button_back")

    /**
     * The renewal-failed texts are a header and message pair. Each is read separately, through its
     * own key.
     */
    val renewalFailedTitle: String
        get() = Translations.getString("renewal_failed_header")

    val renewalFailedBody: String
        get() = Translations.getString("renewal_failed_message")

    /**
     * The redeem texts have one key with the reedem_ spelling. The returned text comes from that
     * exact literal, while the neighbouring keys use redeem_.
     */
    val redeemButton: String
        get() = Translations.getString("redeem_button")

    val redeemSuccessBody: String
        get() = Translations.getString("redeem_success_body")

    val redeemSuccessMessage: String
        get() = Translations.getString("reedem_success_message")

    val redeemSuccessTitle: String
        get() = Translations.getString("redeem_success_title")

    val genericLabelMinutes: String
        get() = Translations.getString("generic_label_minutes")

    /**
     * Each drb condition has a message property and a Header property whose key adds _header.
     * Showing a titled dialog for one condition means reading both. The conditions are
     * communication failure, failed request, kiosk busy, kiosk down, kiosk oos, operation timeout,
     * site offline and server error.
     */
    val drbErrorCommunicationFailure: String
        get() = Translations.getString("drb_error_communication_failure")

    val drbErrorCommunicationFailureHeader: String
        get() = Translations.getString("drb_error_communication_failure_header")

    val drbErrorFailedRequest: String
        get() = Translations.getString("drb_error_failed_request")

    val drbErrorFailedRequestHeader: String
        get() = Translations.getString("drb_error_failed_request_header")

    val drbErrorKioskBusy: String
        get() = Translations.getString("drb_error_kiosk_busy")

    val drbErrorKioskBusyHeader: String
        get() = Translations.getString("drb_error_kiosk_busy_header")

    val drbErrorKioskDown: String
        get() = Translations.getString("drb_error_kiosk_down")

    val drbErrorKioskDownHeader: String
        get() = Translations.getString("drb_error_kiosk_down_header")

    /**
     * The property names use Oss, while the keys read drb_error_kiosk_oos and its _header form.
     * Only the key literal matters for the lookup.
     */
    val drbErrorKioskOss: String
        get() = Translations.getString("drb_error_kiosk_oos")

    val drbErrorKioskOssHeader: String
        get() = Translations.getString("drb_error_kiosk_oos_header")

    val drbErrorOperationTimeout: String
        get() = Translations.getString("drb_error_operation_timeout")

    val drbErrorOperationTimeoutHeader: String
        get() = Translations.getString("drb_error_operation_timeout_header")

    val drbErrorSiteOffline: String
        get() = Translations.getString("drb_error_site_offline")

    val drbErrorSiteOfflineHeader: String
        get() = Translations.getString("drb_error_site_offline_header")

    val drbErrorServerError: String
        get() = Translations.getString("drb_error_server_error")

    val drbErrorServerErrorHeader: String
        get() = Translations.getString("drb_error_server_error_header")

    val beaconProximity: String
        get() = Translations.getString("beacon_proximity")

    /**
     * The consent prompt and the consent-removal description read two granular_consents_ keys.
     * titleConsentsPermissions further down reads generic_title_granular_consents, which is
     * another key.
     */
    val labelConsentsPrompt: String
        get() = Translations.getString("granular_consents_prompt")

    val consentsRemoveDescription: String
        get() = Translations.getString("granular_consents_remove_description")

    val titleFriendReferalSection: String
        get() = Translations.getString("generic_title_section_friend_referral")

    val titleHomeSection: String
        get() = Translations.getString("generic_title_section_home")

    val titleMyPage: String
        get() = Translations.getString("generic_title_section_my_page")

    val titleConsentsPermissions: String
        get() = Translations.getString("generic_title_granular_consents")

    /**
     * titleContactSection and titleContactUsSection read different keys: one is a section title,
     * the other a generic_button_ key.
     */
    val titleContactSection: String
        get() = Translations.getString("generic_title_section_contact_us")

    val titleContactUsSection: String
        get() = Translations.getString("generic_button_contact_us")

    val contactUsTitle: String
        get() = Translations.getString("contact_us_title")

    val contactUsTitleChatBot: String
        get() = Translations.getString("contact_us_title_chatbot")

    val contactUsChatBotHeader: String
        get() = Translations.getString("contact_us_chatbot_header")

    val contactUsChatBotTag: String
        get() = Translations.getString("contact_us_chatbot_tag")

    val contactUsHelpButton: String
        get() = Translations.getString("contact_us_help_button")

    val contactUsMessageHeader: String
        get() = Translations.getString("contact_us_message_header")

    val contactUsOkButton: String
        get() = Translations.getString("contact_us_ok_button")

    /**
     * The contact-us entries form a two-level tree. contactUsOne has five sub-entries,
     * contactUsTwo has four and contactUsThree has three. Each sub-entry has a title property and
     * a matching Message property whose key adds _message.
     */
    val contactUsOne: String
        get() = Translations.getString("contact_us_one")

    val contactUsOneOne: String
        get() = Translations.getString("contact_us_one_one")

    val contactUsOneOneMessage: String
        get() = Translations.getString("contact_us_one_one_message")

    val contactUsOneTwo: String
        get() = Translations.getString("contact_us_one_two")

    val contactUsOneTwoMessage: String
        get() = Translations.getString("contact_us_one_two_message")

    val contactUsOneThree: String
        get() = Translations.getString("contact_us_one_three")

    val contactUsOneThreeMessage: String
        get() = Translations.getString("contact_us_one_three_message")

    val contactUsOneFour: String
        get() = Translations.getString("contact_us_one_four")

    val contactUsOneFourMessage: String
        get() = Translations.getString("contact_us_one_four_message")

    val contactUsOneFive: String
        get() = Translations.getString("contact_us_one_five")

    val contactUsOneFiveMessage: String
        get() = Translations.getString("contact_us_one_five_message")

    val contactUsTwo: String
        get() = Translations.getString("contact_us_two")

    val contactUsTwoOne: String
        get() = Translations.getString("contact_us_two_one")

    val contactUsTwoOneMessage: String
        get() = Translations.getString("contact_us_two_one_message")

    val contactUsTwoTwo: String
        get() = Translations.getString("contact_us_two_two")

    val contactUsTwoTwoMessage: String
        get() = Translations.getString("contact_us_two_two_message")

    val contactUsTwoThree: String
        get() = Translations.getString("contact_us_two_three")

    val contactUsTwoThreeMessage: String
        get() = Translations.getString("contact_us_two_three_message")

    val contactUsTwoFour: String
        get() = Translations.getString("contact_us_two_four")

    val contactUsTwoFourMessage: String
        get() = Translations.getString("contact_us_two_four_message")

    val contactUsThree: String
        get() = Translations.getString("contact_us_three")

    val contactUsThreeOne: String
        get() = Translations.getString("contact_us_three_one")

    val contactUsThreeOneMessage: String
        get() = Translations.getString("contact_us_three_one_message")

    val contactUsThreeTwo: String
        get() = Translations.getString("contact_us_three_two")

    val contactUsThreeTwoMessage: String
        get() = Translations.getString("contact_us_three_two_message")

    val contactUsThreeThree: String
        get() = Translations.getString("contact_us_three_three")

    val contactUsThreeThreeMessage: String
        get() = Translations.getString("contact_us_three_three_message")

    /**
     * The sharing texts start here: coupon sharing, generic sharing results, and stamp sharing.
     * Each title and message is its own key.
     */
    val shareCouponTitle: String
        get() = Translations.getString("share_coupon_title")

    val shareCouponDescription: String
        get() = Translations.getString("share_coupon_description")

    val shareByUrlTitle: String
        get() = Translations.getString("share_coupon_user_not_found_dialogue_title")

    val shareByUrlMessage: String
        get() = Translations.getString("share_coupon_user_not_found_dialogue_description")

    val shareFailMessage: String
        get() = Translations.getString("share_coupon_fail_dialogue_message")

    val sharedByAppTitle: String
        get() = Translations.getString("share_coupon_success_dialogue_title")

    val sharedByAppMessage: String
        get() = Translations.getString("share_coupon_success_dialogue_message")

    val sharingErrorTitle: String
        get() = Translations.getString("sharing_error_title")

    val sharingErrorMessage: String
        get() = Translations.getString("sharing_error_message")

    val sharingSuccessTitle: String
        get() = Translations.getString("sharing_success_title")

    val sharingSuccessMessage: String
        get() = Translations.getString("sharing_success_message")

    val sharePointsLabel: String
        get() = Translations.getString("share_points_points_label")

    val shareStampsText: String
        get() = Translations.getString("share_stamps_text")

    /**
     * The key here starts with shrae_, unlike the share_ keys around it. The lookup uses that
     * literal exactly as written.
     */
    val shareStampsTitle: String
        get() = Translations.getString("shrae_stamps_title")

    val shareStampsSuccessTitle: String
        get() = Translations.getString("share_stamps_success_title")

    val shareStampsSuccessMessage: String
        get() = Translations.getString("share_stamps_success_message")

    val shareStampsErrorTitle: String
        get() = Translations.getString("share_stamps_error_title")

    val shareStampsErrorMessage: String
        get() = Translations.getString("share_stamps_error_message")

    val errorEnterPlateNumber: String
        get() = Translations.getString("error_enter_plate_number")

    val addMoreButton: String
        get() = Translations.getString("generic_button_add_more")

    val licensePlate: String
        get() = Translations.getString("license_plate")

    /**
     * These three properties read fixed LB_app_api_error_ keys. apiErrorMessage("34") returns the
     * same text as friendReferralCannotInvite, and apiErrorMessage("51") returns the same text as
     * both of the next two properties.
     */
    val friendReferralCannotInvite: String
        get() = Translations.getString("LB_app_api_error_34")

    val invitationIsNotSent: String
        get() = Translations.getString("LB_app_api_error_51")

    /**
     * This reads LB_app_api_error_51, the same key as invitationIsNotSent, so the two always
     * return identical text.
     */
    val friendIsAlreadyUser: String
        get() = Translations.getString("LB_app_api_error_51")

    /**
     * Each have-code step (intro, scan, success, error) has a title and a body. Each of the two is
     * a separate key.
     */
    val haveCodeIntroCodeTitle: String
        get() = Translations.getString("have_code_intro_code_title")

    val haveCodeIntroCode: String
        get() = Translations.getString("have_code_intro_code")

    val haveCodeScanTitle: String
        get() = Translations.getString("have_code_scan_title")

    val haveCodeScan: String
        get() = Translations.getString("have_code_scan")

    val haveCodeSuccessTitle: String
        get() = Translations.getString("have_code_success_title")

    val haveCodeSuccessMessage: String
        get() = Translations.getString("have_code_success_message")

    val haveCodeErrorTitle: String
        get() = Translations.getString("have_code_error_title")

    val haveCodeErrorMessage: String
        get() = Translations.getString("have_code_error_message")

    val referAFriend: String
        get() = Translations.getString("generic_button_refer_a_friend")

    val ready: String
        get() = Translations.getString("generic_button_ready")

    val confirm: String
        get() = Translations.getString("generic_button_confirm")

    val continueButton: String
        get() = Translations.getString("generic_button_continue")

    val pointsToGold: String
        get() = Translations.getString("text_points_to_gold")

    val labelAgreement: String
        get() = Translations.getString("my_page_button_label_granular_consents")

    val labelPrivacyPolicy: String
        get() = Translations.getString("my_page_button_label_privacy_policy_terms_and_conditions")

    val labelAdditionalSettings: String
        get() = Translations.getString("my_page_button_label_advanced_settings")

    val messageDialogLogout: String
        get() = Translations.getString("log_out_dialogue_message")

    /**
     * This passes type straight to Translations.getLink without adding a prefix. It is the only
     * member of this object that uses getLink.
     */
    fun getSocialLink(type: String): String {
        return Translations.getLink(type)
    }

    val buttonCall: String
        get() = Translations.getString("generic_button_call")

    /**
     * signCurrency and signPoints return translated text like the labels around them. Any
     * formatting that puts a sign next to an amount is done by the caller.
     */
    val signCurrency: String
        get() = Translations.getString("sign_currency")

    val signPoints: String
        get() = Translations.getString("sign_points")

    val pointsActivityLabel: String
        get() = Translations.getString("points_activity_label")

    val pointsBalanceLabel: String
        get() = Translations.getString("points_your_balance_label")

    val pointsDateLabel: String
        get() = Translations.getString("generic_date_label")

    val pointsEarnedLabel: String
        get() = Translations.getString("points_earned_points_label")

    val pointsPointsLabel: String
        get() = Translations.getString("points_points_label")

    val pointsStatusTitle: String
        get() = Translations.getString("points_status_title")

    /**
     * storePermanentlyClosed and storeStatePermanently read the same key. storeStateMaintenance
     * and storeTemporarilyClosed also share a key.
     */
    val storePermanentlyClosed: String
        get() = Translations.getString("LB_app_api_store_state_closed_permanently")

    val storeNotAvailable: String
        get() = Translations.getString("store_not_available")

    val storeNotAvailableMessage: String
        get() = Translations.getString("store_not_available_message")

    val storeAvailable: String
        get() = Translations.getString("store_available")

    /**
     * The closed state has four different keys: storeClosed, storeClosedAllDay, storeClosedLabel
     * and storeClosedMap each read their own entry, so they can differ.
     */
    val storeClosed: String
        get() = Translations.getString("LB_app_api_store_state_closed")

    val storeClosedAllDay: String
        get() = Translations.getString("closed_all_day")

    val storeClosedLabel: String
        get() = Translations.getString("generic_openinghours_closed_label")

    val storeClosedMap: String
        get() = Translations.getString("store_state_closed")

    val storeDetails: String
        get() = Translations.getString("store_details")

    val storeOpen: String
        get() = Translations.getString("LB_app_api_store_state_open")

    val storeOpeningLabel: String
        get() = Translations.getString("generic_openinghours_label")

    val storeState24: String
        get() = Translations.getString("store_state_twentyfour")

    val storeStateClosing: String
        get() = Translations.getString("store_state_closing_hour")

    val storeStateMaintenance: String
        get() = Translations.getString("LB_app_api_store_state_closed_maintenance")

    val storeStateOpening: String
        get() = Translations.getString("store_state_opening_hour")

    val storeStatePermanently: String
        get() = Translations.getString("LB_app_api_store_state_closed_permanently")

    val storeTemporarilyClosed: String
        get() = Translations.getString("LB_app_api_store_state_closed_maintenance")

    /**
     * The kilometer and meter labels are separate keys. Choosing a unit for a given distance is
     * done outside this object.
     */
    val kilometers: String
        get() = Translations.getString("generic_distance_kilometers_label")

    val meters: String
        get() = Translations.getString("generic_distance_meters_label")

    val restartSubscriptionText: String
        get() = Translations.getString("restart_subscription_text")

    val restartConfirmationMessage: String
        get() = Translations.getString("restart_confirmation_message")

    val restartSubscriptionSuccessMessage: String
        get() = Translations.getString("restart_subscription_success_message")

    val femaleLabel: String
        get() = Translations.getString("gender_female_label")

    val maleLabel: String
        get() = Translations.getString("gender_male_label")

    val noBackupError: String
        get() = Translations.getString("no_backup_error")

    val noBackupErrorHeader: String
        get() = Translations.getString("no_backup_error_header")

    /**
     * This passes type unchanged to getIcon. For example, getStoreIcon("visa") reaches the same
     * entry as visaImageUrl, and getStoreIcon("new") reaches the same entry as newIcon.
     */
    fun getStoreIcon(type: String): String {
        return Translations.getIcon(type)
    }

    val discountCalculation: String
        get() = Translations.getString("discount_calculation")

    /**
     * Like every member here, this returns a String from getString. Any caller that needs a number
     * has to parse it and decide what to do with text that does not parse.
     */
    val rssiActivationValue: String
        get() = Translations.getString("rssi_activation_value")

    val standardImageUrl: String
        get() = Translations.getIcon("standard")

    val newIcon: String
        get() = Translations.getIcon("new")

    /**
     * The three gif properties read icons named ready_gif, queued_gif and code_gif through
     * getIcon, like the image properties above.
     */
    val gifReady: String
        get() = Translations.getIcon("ready_gif")

    val gifQueued: String
        get() = Translations.getIcon("queued_gif")

    val gifCode: String
        get() = Translations.getIcon("code_gif")

    val labelBirthday: String
        get() = Translations.getString("birthday_label")

    val buttonActivation: String
        get() = Translations.getString("generic_button_activate")

    val birthdayTooYoung: String
        get() = Translations.getString("LB_app_api_validation_birthday_too_young")

    /**
     * This reads LB_app_api_error_77, the same key apiErrorMessage("77") builds.
     */
    val lBappApiError77: String
        get() = Translations.getString("LB_app_api_error_77")

    /**
     * This key uses LB_app_api_error_message_ as its prefix. apiErrorMessage("93") builds
     * LB_app_api_error_93 instead, which is a different entry.
     */
    val lBappApiErrorMessage93: String
        get() = Translations.getString("LB_app_api_error_message_93")

    /**
     * This reads generic_title_no_stores, which is separate from the generic_no_store key that
     * noStores reads.
     */
    val genericTitleNoStores: String
        get() = Translations.getString("generic_title_no_stores")

    val buttonGoScan: String
        get() = Translations.getString("generic_button_go_scan")

    val accept: String
        get() = Translations.getString("generic_button_accept")
}
