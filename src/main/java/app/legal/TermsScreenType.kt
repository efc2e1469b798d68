/*
 * The three agreement-flow steps the view-model state can select.
 */
package app.legal

internal enum class TermsScreenType {
    DEFAULT_DOCUMENTS_SCREEN,
    TERMS_AND_CONDITIONS_SCREEN,
    PRIVACY_POLICY_SCREEN
}
