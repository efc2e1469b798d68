package app.config

import com.google.gson.annotations.SerializedName

/**
 * New Onboarding Design Flags
 *
 * @property getStartedNewContentEnabled When set to true, the new design is shown.
 * @property getStartedPageTitle When set the Page Title will show customised for users, but if not set default page title will show.
 * @property getStartedPageInfo When set the Page Info(subtitle) will show customised for users , but if not set default page info will show.
 */
data class GetStartedFlags(
    @SerializedName("get_started_new_content_enabled")
    val getStartedNewContentEnabled: Boolean = false,
    @SerializedName("get_started_page_title")
    val getStartedPageTitle: String? = null,
    @SerializedName("get_started_page_info")
    val getStartedPageInfo: String? = null
)
