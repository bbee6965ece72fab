package dialogs

import com.afollestad.materialdialogs.MaterialDialog

typealias AppDialog = MaterialDialog
