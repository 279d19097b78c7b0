/*
 * Dialog click listener keyed by a classId; whatever value it holds, a click only dismisses the
 * dialog.
 */
package com.app.main.invite

import android.content.DialogInterface

class InviteFragmentLambda0(private val classId: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(classId){
            0->{
                dialog.dismiss()
            }
            else->{
                dialog.dismiss()
            }
        }
    }
}
