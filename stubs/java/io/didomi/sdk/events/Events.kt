// Stands in for the Didomi consent SDK (io.didomi.sdk:android), which no registry serves. Only the
// members the app calls.
package io.didomi.sdk.events

/** The events the SDK reports to its listeners; the stand-in reports the notice's (Didomi.kt). */
class ConsentChangedEvent
class HideNoticeEvent
class ShowNoticeEvent
class NoticeClickAgreeEvent
class NoticeClickMoreInfoEvent
class PreferencesClickAgreeToAllEvent
class PreferencesClickDisagreeToAllEvent
class PreferencesClickAgreeToAllVendorsEvent
class PreferencesClickDisagreeToAllVendorsEvent
class PreferencesClickSaveChoicesEvent
class PreferencesClickViewVendorsEvent
class PreferencesClickVendorSaveChoicesEvent
class PreferencesClickPurposeAgreeEvent(val purposeId: String)
class PreferencesClickPurposeDisagreeEvent(val purposeId: String)
class PreferencesClickVendorAgreeEvent(val vendorId: String)
class PreferencesClickVendorDisagreeEvent(val vendorId: String)
