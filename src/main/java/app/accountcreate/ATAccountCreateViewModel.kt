package app.accountcreate

import app.viewmodel.BaseFormViewModel

/**
 * The account-create screen's view model: nothing beyond the form base (the page fragment in the
 * screen does the account creation).
 */
class ATAccountCreateViewModel : BaseFormViewModel()
