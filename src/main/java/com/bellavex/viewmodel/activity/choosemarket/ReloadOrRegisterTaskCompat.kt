package com.bellavex.viewmodel.activity.choosemarket

import com.google.firebase.installations.local.PersistedInstallation
import com.google.firebase.installations.local.PersistedInstallationEntry

// The installation entry's members under the minified names the registration step calls them by.

/** The entry's registration status. */
fun PersistedInstallationEntry.f(): PersistedInstallation.RegistrationStatus = registrationStatus

/** The entry's installation id. */
val PersistedInstallationEntry.b: String?
    get() = firebaseInstallationId

/** The entry's registration status. */
val PersistedInstallationEntry.c: PersistedInstallation.RegistrationStatus
    get() = registrationStatus
