package persistence

import android.content.Context
import java.io.File

/**
 * The file of one of the SDK's preference stores: 0 the auth session, 1 the wallets, 2 the client
 * analytics id.
 */
fun DataStoreFile(context: Context, index: Int): File =
    File(context.filesDir, "datastore/" + FILE_NAMES[index] + ".preferences_pb")

private val FILE_NAMES = arrayOf("auth_session", "embedded_wallets", "client_analytics_id")

/** Hands a store its file; [kind] tells which store asked. */
class FileProducer(val kind: Int, private val file: File) : () -> File {
    override fun invoke(): File = file
}
