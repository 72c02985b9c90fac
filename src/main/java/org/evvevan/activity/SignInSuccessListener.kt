/*
 * Reacts to a successful Google sign-in task by building a Drive service for the activity, then
 * running one Drive action, chosen by kind, through the shared GDriveBackupManager instance.
 */
package org.evvevan.activity

import app.backup.GDriveBackupManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnSuccessListener

class SignInSuccessListener<TResult>(
    private val kind: Int,
    private val activity: MainActivity
) :
    OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult) {
        // The cast throws if the task's result is not a GoogleSignInAccount, so this listener only
        // suits sign-in tasks.
        val googleSignInAccount: GoogleSignInAccount = result as GoogleSignInAccount
        // Runs before any branch fetches the service with getDriveService.
        MainActivity.createDriveService(this.activity, googleSignInAccount)
        // kind selects the Drive action: 0 backup, 1 restore, 2 search for an earlier backup
        when (kind) {
            // A kind other than 0, 1 or 2 matches no branch, so only the Drive service is created.
            0 -> {
                GDriveBackupManager.instance.backupDbInGDrive(
                    this.activity,
                    MainActivity.getDriveService(this.activity)
                )
            }
            1 -> {
                GDriveBackupManager.instance.restoreDbFromGDrive(
                    this.activity,
                    MainActivity.getDriveService(this.activity)
                )
            }
            2 -> {
                GDriveBackupManager.instance.searchPreviousBackup(
                    this.activity,
                    MainActivity.getDriveService(this.activity)
                )
            }
        }
    }

}
