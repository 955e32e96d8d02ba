// Stands in for the Didomi consent SDK (io.didomi.sdk:android), which no registry serves. Only the
// members the app calls.
package io.didomi.sdk.events

/** Hears the SDK's events; every event does nothing unless overridden. */
open class EventListener {
    open fun consentChanged(event: ConsentChangedEvent) {}
    open fun hideNotice(event: HideNoticeEvent) {}
    open fun showNotice(event: ShowNoticeEvent) {}
    open fun noticeClickAgree(event: NoticeClickAgreeEvent) {}
    open fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {}
    open fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {}
    open fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {}
    open fun preferencesClickAgreeToAllVendors(event: PreferencesClickAgreeToAllVendorsEvent) {}
    open fun preferencesClickDisagreeToAllVendors(event: PreferencesClickDisagreeToAllVendorsEvent) {}
    open fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {}
    open fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {}
    open fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent) {}
    open fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent) {}
    open fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent) {}
    open fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {}
    open fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent) {}
}
