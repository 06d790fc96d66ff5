package com.zentalix.breederworks.sharedauth

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Environment
import java.io.File
import kotlin.text.Charsets

/**
 * Gestisce la sessione condivisa tra tutte le app del sistema BreederWorks.
 * 
 * Salva e recupera i dati di login in modo che tutte le app possano
 * accedere alla stessa sessione.
 * 
 * I dati sono salvati nelle SharedPreferences locali e inviati al
 * ContentProvider del launcher.
 */
class SharedSessionManager private constructor(private val context: Context) {

    companion object {
        private const val PREFS_FILE = "breederworks_shared_auth"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_BREEDER_ID = "breeder_id"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_USER_EMAIL = "user_email"
        private const val KEY_BREEDER_NAME = "breeder_name"
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
        
        // Nome del file condiviso (stesso per tutte le app)
        private const val SHARED_FILE_NAME = "auth_data.xml"
        private const val SHARED_DIR_NAME = "breederworks_shared"
        
        @Volatile
        private var instance: SharedSessionManager? = null
        
        fun getInstance(context: Context): SharedSessionManager {
            return instance ?: synchronized(this) {
                // Second null check inside the lock, so two threads racing past the first check
                // still build only one instance. The application context is kept so no Activity
                // outlives its lifecycle through this singleton.
                instance ?: SharedSessionManager(context.applicationContext).also { instance = it }
            }
        }
        
        /**
         * Ottiene il file condiviso per la sessione.
         * Usa la directory esterna dell'app, altrimenti quella interna.
         */
        private fun getSharedFile(context: Context): File? {
            try {
                // Prova 1: File nella directory esterna dell'app
                val externalDir = context.getExternalFilesDir(null)
                // getExternalFilesDir returns null when shared storage is unavailable, and then
                // the internal files directory is used instead.
                if (externalDir != null) {
                    val sharedDir = File(externalDir, SHARED_DIR_NAME)
                    if (!sharedDir.exists()) {
                        // The mkdirs result is not checked; a failure shows up later when the file
                        // is opened.
                        sharedDir.mkdirs()
                    }
                    return File(sharedDir, SHARED_FILE_NAME)
                }
                
                // Prova 2: File nella directory interna (solo questa app, ma meglio di niente)
                val internalDir = File(context.filesDir, SHARED_DIR_NAME)
                if (!internalDir.exists()) {
                    internalDir.mkdirs()
            }
                return File(internalDir, SHARED_FILE_NAME)
            } catch (e: Exception) {
            }
            
            // Reached only when creating the File or its directory threw.
            return null
        }
        
        /**
         * Cerca il file condiviso in altre app BreederWorks.
         */
        private fun findSharedFileFromOtherApps(): File? {
            val packages = listOf(
                "com.zentalix.breederworks.launcher",
                "com.zentalix.breederworks.kennel",
                "com.zentalix.breederworks.store",
                "com.zentalix.breederworks.office",
                "com.zentalix.breederworks.operations",
                "com.zentalix.breederworks.association"
            )
            
            val externalStorage = Environment.getExternalStorageDirectory()
            val androidDataDir = File(externalStorage, "Android/data")
            
            for (pkg in packages) {
                try {
                    val pkgDir = File(androidDataDir, pkg)
                    val filesDir = File(pkgDir, "files")
                    val sharedDir = File(filesDir, SHARED_DIR_NAME)
                    val authFile = File(sharedDir, SHARED_FILE_NAME)
                    
                    // The first readable file in list order wins, so the launcher copy is
                    // preferred.
                    if (authFile.exists() && authFile.canRead()) {
                        return authFile
                    }
                } catch (e: Exception) {
                    // Continua con la prossima app
                    continue
                }
            }
            
            return null
        }
        
        /**
         * Ottiene il file di fallback (solo se tutto fallisce)
         */
        private fun getFallbackFile(context: Context): File? {
            try {
                val externalDir = context.getExternalFilesDir(null)
                if (externalDir != null) {
                    val fallbackDir = File(externalDir, SHARED_DIR_NAME)
                    if (!fallbackDir.exists()) {
                        fallbackDir.mkdirs()
                    }
                    return File(fallbackDir, SHARED_FILE_NAME)
                }
            } catch (e: Exception) {
                // Ignora
            }
            return null
        }
    }

    /**
     * Built before init runs, because init reads from these preferences.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
    
    init {
        // PRIMO TENTATIVO: Prova a leggere da SharedPreferences locale se disponibile
        val hasLocalSession = prefs.getBoolean(KEY_IS_LOGGED_IN, false) && 
                             prefs.getInt(KEY_USER_ID, 0) != 0
        
        // A stored session needs both the flag set and a non-zero user id, so a flag left behind
        // with id 0 still triggers a provider read.
        if (hasLocalSession) {
            // Locale disponibile, sincronizzazione non necessaria
        } else {
            // SECONDO TENTATIVO: Prova a leggere da ContentProvider
            loadFromContentProvider()
        }
    }
    
    /**
     * Legge i dati di sessione dal ContentProvider del launcher.
     * 
     * Se il launcher non è installato o il provider non è raggiungibile, non fa nulla.
     * Se la lettura fallisce per altri motivi, lancia il launcher per permettere il login iniziale.
     */
    private fun loadFromContentProvider() {
        try {
            val launcherPackage = "com.zentalix.breederworks.launcher"
            
            // Prova ad accedere al ContentProvider del launcher
            val packageManager = context.packageManager
            try {
                // Only checks that the launcher is installed; its package info is not used.
                packageManager.getPackageInfo(launcherPackage, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // Launcher non installato
                // Restituisci semplicemente che non c'è sessione
                return
            }
            
            // Launcher installato, verifica che il ContentProvider appartenga al launcher
            if (!isLauncherProvider()) {
                return
            }
            
            // Prova a leggere dal ContentProvider
            // Every query failure returns quietly without opening the launcher, unlike the outer
            // catch.
            val cursor: Cursor? = try {
                context.contentResolver.query(SharedAuthContentProvider.AUTH_URI, null, null, null, null)
            } catch (e: IllegalArgumentException) {
                // ContentProvider non disponibile o non autorizzato
                return
            } catch (e: SecurityException) {
                // Non autorizzato
                return
            } catch (e: Exception) {
                return
            }
            
            // A null cursor or an empty result leaves the preferences as they are.
            cursor?.use {
                if (it.moveToFirst()) {
                    val userId = it.getInt(it.getColumnIndexOrThrow("user_id"))
                    val breederId = it.getInt(it.getColumnIndexOrThrow("breeder_id"))
                    val userName = it.getString(it.getColumnIndexOrThrow("user_name"))
                    val userEmail = it.getString(it.getColumnIndexOrThrow("user_email"))
                    val breederName = it.getString(it.getColumnIndexOrThrow("breeder_name"))
                    val isLoggedIn = it.getInt(it.getColumnIndexOrThrow("is_logged_in")) == 1
                    
                    // Rows with user id 0 or is_logged_in other than 1 leave the local preferences
                    // untouched, so a logged-out launcher never overwrites a local session.
                    if (userId != 0 && isLoggedIn) {
                        // Salva i dati ricevuti localmente
                        prefs.edit().apply {
                            putInt(KEY_USER_ID, userId)
                            // A breeder id of 0 means none and is not stored; the previous local
                            // value, if any, is kept.
                            if (breederId != 0) putInt(KEY_BREEDER_ID, breederId)
                            // Null strings are skipped rather than written, so existing local
                            // values survive a partial row.
                            userName?.let { putString(KEY_USER_NAME, it) }
                            userEmail?.let { putString(KEY_USER_EMAIL, it) }
                            breederName?.let { putString(KEY_BREEDER_NAME, it) }
                            putBoolean(KEY_IS_LOGGED_IN, true)
                            apply()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Fallito, lancia il launcher per permettere il login iniziale
            launchLauncherApp()
        }
    }
    
    /**
     * Verifica che l'authority del ContentProvider sia fornita dal launcher
     * e che il launcher sia firmato con lo stesso certificato di questa app.
     */
    internal fun isLauncherProvider(): Boolean {
        val packageManager = context.packageManager
        val providerInfo = packageManager.resolveContentProvider(
            SharedAuthContentProvider.AUTHORITY, 0
        ) ?: return false
        // The provider is used only when its authority resolves to the launcher package and that
        // package is signed with the same certificate as this app; any other owner of the
        // authority makes this return false.
        return providerInfo.packageName == "com.zentalix.breederworks.launcher" &&
            packageManager.checkSignatures(context.packageName, providerInfo.packageName) ==
            PackageManager.SIGNATURE_MATCH
    }
    
    /**
     * Lancia il launcher per permettere il login iniziale.
     */
    private fun launchLauncherApp() {
        try {
            val launcherPackage = "com.zentalix.breederworks.launcher"
            
            val intent = context.packageManager.getLaunchIntentForPackage(launcherPackage)
            // Null when the launcher has no launchable activity or is not installed; nothing is
            // started then.
            if (intent != null) {
                // Required because the context is an application context, not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Ignora errori
        }
    }
    
    /**
     * Prova a sincronizzare i dati da altre app BreederWorks.
     */
    private fun trySyncFromOtherApps() {
        // Cerca il file condiviso nella memoria esterna
        val possiblePaths = listOf(
            "/storage/emulated/0/breederworks_shared/auth_data.xml",
            "/sdcard/breederworks_shared/auth_data.xml",
            Environment.getExternalStorageDirectory().absolutePath + "/breederworks_shared/auth_data.xml"
        )
        
        for (path in possiblePaths) {
            // Legge il file e sincronizza i dati
            try {
                val file = File(path)
                if (file.exists() && file.canRead()) {
                    val content = file.readText(Charsets.UTF_8)
                    // Parsing XML semplice
                    val userId = extractInt(content, KEY_USER_ID)
                    val breederId = extractInt(content, KEY_BREEDER_ID)
                    val userName = extractString(content, KEY_USER_NAME)
                    val userEmail = extractString(content, KEY_USER_EMAIL)
                    val breederName = extractString(content, KEY_BREEDER_NAME)
                    // Needs the exact attribute text and spacing written by saveToFile; any other
                    // form of the same boolean reads as logged out.
                    val isLoggedIn = content.contains("<boolean name=\"is_logged_in\" value=\"true\" />")
                    
                    if (userId != null && isLoggedIn) {
                        // Salva i dati nelle SharedPreferences locali
                        prefs.edit().apply {
                            putInt(KEY_USER_ID, userId)
                            breederId?.let { putInt(KEY_BREEDER_ID, it) }
                            userName?.let { putString(KEY_USER_NAME, it) }
                            userEmail?.let { putString(KEY_USER_EMAIL, it) }
                            breederName?.let { putString(KEY_BREEDER_NAME, it) }
                            putBoolean(KEY_IS_LOGGED_IN, true)
                            apply()
                        }
                        // Stops at the first readable file with a session, so earlier paths take
                        // priority.
                        break
                    }
                }
            } catch (e: Exception) {
                // Ignora errori e prova il prossimo percorso
            }
        }
    }
    
    /**
     * Carica i dati dal file condiviso (se accessibile).
     */
    private fun loadFromSharedFile() {
        try {
            // Prova a leggere dal file condiviso
            val sharedFile = getSharedFile(context)
            // A local session found here ends the search; otherwise other apps' files are tried.
            if (sharedFile != null && sharedFile.exists() && sharedFile.canRead()) {
                loadFromFile(sharedFile)
                // Se abbiamo trovato una sessione valida, fermati
                if (prefs.getBoolean(KEY_IS_LOGGED_IN, false)) {
                    return
                }
            }
            
            // Se il locale non ha sessione, cerca in altre app BreederWorks
            val otherAppFile = findSharedFileFromOtherApps()
            if (otherAppFile != null) {
                loadFromFile(otherAppFile)
                // Copia localmente per usi futuri
                val localFile = getSharedFile(context)
                // The copy runs after loadFromFile even when no session was found in the file.
                if (localFile != null && otherAppFile.exists()) {
                    otherAppFile.copyTo(localFile, overwrite = true)
                }
            }
        } catch (e: Exception) {
            // Ignora errori
        }
    }
    
    private fun loadFromFile(file: File) {
        try {
            // Checked again here because the callers and the file can change between the check and
            // the read.
            if (!file.exists() || !file.canRead()) return
            
            val content = file.readText(Charsets.UTF_8)
            val userId = extractInt(content, KEY_USER_ID)
            val breederId = extractInt(content, KEY_BREEDER_ID)
            val userName = extractString(content, KEY_USER_NAME)
            val userEmail = extractString(content, KEY_USER_EMAIL)
            val breederName = extractString(content, KEY_BREEDER_NAME)
            val isLoggedIn = content.contains("<boolean name=\"is_logged_in\" value=\"true\" />")
            
            if (userId != null && isLoggedIn) {
                // Salva i dati nelle SharedPreferences locali per cache
                prefs.edit().apply {
                    putInt(KEY_USER_ID, userId)
                    breederId?.let { putInt(KEY_BREEDER_ID, it) }
                    userName?.let { putString(KEY_USER_NAME, it) }
                    userEmail?.let { putString(KEY_USER_EMAIL, it) }
                    breederName?.let { putString(KEY_BREEDER_NAME, it) }
            putBoolean(KEY_IS_LOGGED_IN, true)
                    apply()
                }
            }
        } catch (e: Exception) {
            // Ignora errori
        }
    }
    
    private fun extractInt(content: String, key: String): Int? {
        // Matches only the exact layout written by saveToFile, with one space before "/>" and
        // digits only; a negative value never matches and yields null.
        val regex = Regex("""<int name="$key" value="(\d+)" />""")
        // Digits too large for Int give null through toIntOrNull rather than throwing.
        return regex.find(content)?.groupValues?.get(1)?.toIntOrNull()
    }
    
    private fun extractString(content: String, key: String): String? {
        // Text holding "<" is never matched; escaped entities such as "&amp;" come back unchanged.
        val regex = Regex("""<string name="$key">([^<]*)</string>""")
        // An empty element counts as absent, which matches saveToFile writing "" for null.
        return regex.find(content)?.groupValues?.get(1)?.takeIf { it.isNotEmpty() }
    }
    
    /**
     * Salva i dati nel file condiviso.
     */
    private fun saveToSharedFile(
        userId: Int,
        breederId: Int?,
        userName: String?,
        userEmail: String?,
        breederName: String?
    ) {
        val sharedFile = getSharedFile(context) ?: return
        saveToFile(sharedFile, userId, breederId, userName, userEmail, breederName)
    }
    
    /**
     * Scrive i dati nel file specificato.
     */
    private fun saveToFile(
        file: File,
        userId: Int,
        breederId: Int?,
        userName: String?,
        userEmail: String?,
        breederName: String?
    ) {
        try {
            // Crea XML semplice (formato SharedPreferences-compatibile)
            val xml = """
                <?xml version='1.0' encoding='utf-8' standalone='yes' ?>
                <map>
                    <int name="$KEY_USER_ID" value="$userId" />
                    <int name="$KEY_BREEDER_ID" value="${breederId ?: 0}" />
                    <string name="$KEY_USER_NAME">${escapeXml(userName ?: "")}</string>
                    <string name="$KEY_USER_EMAIL">${escapeXml(userEmail ?: "")}</string>
                    <string name="$KEY_BREEDER_NAME">${escapeXml(breederName ?: "")}</string>
                    <boolean name="$KEY_IS_LOGGED_IN" value="true" />
                </map>
            """.trimIndent()
            
            // outputStream truncates the file, so a failure mid-write can leave it partial.
            file.outputStream().use { output ->
                output.write(xml.toByteArray(Charsets.UTF_8))
                output.flush()
            }
        } catch (e: Exception) {
            // Ignora errori
        }
    }
    
    /**
     * Escape XML per caratteri speciali
     */
    private fun escapeXml(text: String): String {
        // "&" is replaced first; doing it later would turn the entities added by the other
        // replacements into "&amp;lt;" and so on.
        return text
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
    }

    /**
     * Salva i dati di sessione dopo un login riuscito.
     * Salva nelle SharedPreferences locali e li invia al ContentProvider del launcher.
     */
    fun saveSession(
        userId: Int,
        breederId: Int?,
        userName: String?,
        userEmail: String?,
        breederName: String?
    ) {
        // Salva nelle SharedPreferences locali di questa app
        prefs.edit().apply {
            putInt(KEY_USER_ID, userId)
            // Null breeder id is stored as 0, which getBreederId turns back into null.
            putInt(KEY_BREEDER_ID, breederId ?: 0)
            // putString with null removes the key, so a null name clears any earlier value.
            putString(KEY_USER_NAME, userName)
            putString(KEY_USER_EMAIL, userEmail)
            putString(KEY_BREEDER_NAME, breederName)
            putBoolean(KEY_IS_LOGGED_IN, true)
            apply()
        }
        
        // Invia i dati al ContentProvider del launcher per la sincronizzazione
        saveViaContentProvider(userId, breederId, userName, userEmail, breederName)
    }
    
    /**
     * Invia i dati di sessione al ContentProvider del launcher.
     */
    private fun saveViaContentProvider(
        userId: Int,
        breederId: Int?,
        userName: String?,
        userEmail: String?,
        breederName: String?
    ) {
        try {
            if (!isLauncherProvider()) {
                return
            }
            
            val values = android.content.ContentValues().apply {
                put("user_id", userId)
                // Null breeder id travels as 0, the same "none" value the readers use.
                put("breeder_id", breederId ?: 0)
                put("user_name", userName)
                put("user_email", userEmail)
                put("breeder_name", breederName)
                put("is_logged_in", 1)
            }
            
            // Prova ad aggiornare tramite update
            val updated = context.contentResolver.update(SharedAuthContentProvider.AUTH_URI, values, null, null)
            
            // Update first; insert runs only when no row matched, so the provider keeps a single
            // session row.
            if (updated == 0) {
                // Nessuna riga aggiornata, prova insert
                context.contentResolver.insert(SharedAuthContentProvider.AUTH_URI, values)
            }
        } catch (e: SecurityException) {
            // Non autorizzato
        } catch (e: PackageManager.NameNotFoundException) {
            // Launcher non installato - questo è normale
        } catch (e: Exception) {
            // Altro errore - ignora silenziosamente
        }
    }
    
    /**
     * Salva i dati in tutte le posizioni possibili per massima compatibilità.
     * Salva in: file locale di questa app, directory esterne di altre app BreederWorks.
     */
    private fun saveToAllPossibleLocations(
        userId: Int,
        breederId: Int?,
        userName: String?,
        userEmail: String?,
        breederName: String?
    ) {
        // 1. Salva nel file locale di questa app
        val localFile = getSharedFile(context)
        if (localFile != null) {
            saveToFile(localFile, userId, breederId, userName, userEmail, breederName)
        }
        
        // 2. Prova a salvare anche nei file di altre app BreederWorks
        val externalStorage = Environment.getExternalStorageDirectory()
        val androidDataDir = File(externalStorage, "Android/data")
        
        // The launcher is left out here, unlike the search list in findSharedFileFromOtherApps.
        val packages = listOf(
            "com.zentalix.breederworks.kennel",
            "com.zentalix.breederworks.store",
            "com.zentalix.breederworks.office",
            "com.zentalix.breederworks.operations",
            "com.zentalix.breederworks.association"
        )
        
        for (pkg in packages) {
            try {
                val pkgDir = File(androidDataDir, pkg)
                val filesDir = File(pkgDir, "files")
                // mkdirs runs only when the directory is missing; a failed create skips this
                // package.
                if (filesDir.exists() || filesDir.mkdirs()) {
                    val sharedDir = File(filesDir, SHARED_DIR_NAME)
                    if (!sharedDir.exists()) {
                        sharedDir.mkdirs()
                    }
                    val authFile = File(sharedDir, SHARED_FILE_NAME)
                    // Writes only where the directory is writable, since saveToFile would
                    // otherwise fail quietly.
                    if (authFile.parentFile?.canWrite() == true) {
                        saveToFile(authFile, userId, breederId, userName, userEmail, breederName)
                    }
                }
            } catch (e: Exception) {
                // Ignora errori, continua con la prossima app
            }
        }
    }
    
    /**
     * Recupera l'ID dell'utente loggato.
     */
    fun getUserId(): Int? {
        // 0 is the "no user" value, so a real user id of 0 reads as logged out.
        val id = prefs.getInt(KEY_USER_ID, 0)
        return if (id != 0) id else null
    }
    
    /**
     * Recupera l'ID del breeder.
     */
    fun getBreederId(): Int? {
        val id = prefs.getInt(KEY_BREEDER_ID, 0)
        return if (id != 0) id else null
    }
    
    /**
     * Controlla se l'utente è loggato.
     * 
     * Se non ci sono dati locali, prova a leggere dal ContentProvider del launcher.
     * Se non trova una sessione, lancia il launcher per permettere il login.
     */
    fun isLoggedIn(): Boolean {
        // Se abbiamo già dati locali, usali
        if (prefs.getBoolean(KEY_IS_LOGGED_IN, false) && getUserId() != null) {
            return true
        }
        
        // Se NON abbiamo dati locali, prova a leggere dal ContentProvider
        val foundInProvider = tryLoadFromContentProvider()
        
        // Se ancora non abbiamo dati, lancia il launcher per permettere il login iniziale
        if (!foundInProvider) {
            launchLauncherApp()
        }
        
        // Checked again because the provider read may have filled the preferences even when the
        // launcher was opened.
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false) && getUserId() != null
    }
    
    /**
     * Prova a leggere i dati di sessione dal ContentProvider del launcher.
     */
    private fun tryLoadFromContentProvider(): Boolean {
        return try {
            // Legge dal ContentProvider del launcher e verifica la sessione locale
            loadFromContentProvider()
            // The load swallows its own errors, so success is judged only by what ended up in the
            // preferences.
            prefs.getBoolean(KEY_IS_LOGGED_IN, false) && getUserId() != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Cancella la sessione.
     */
    fun logout() {
        // Cancella da SharedPreferences locali
        prefs.edit().clear().apply()
        
        // Cancella dal ContentProvider
        try {
            // Sent without the launcher ownership check used by reads and writes.
            context.contentResolver.delete(SharedAuthContentProvider.AUTH_URI, null, null)
        } catch (e: Exception) {
            // Ignora errori
        }
    }

    /**
     * Recupera il nome utente.
     */
    fun getUserName(): String? {
        return prefs.getString(KEY_USER_NAME, null)
    }

    /**
     * Recupera l'email utente.
     */
    fun getUserEmail(): String? {
        return prefs.getString(KEY_USER_EMAIL, null)
    }

    /**
     * Recupera il nome del breeder.
     */
    fun getBreederName(): String? {
        return prefs.getString(KEY_BREEDER_NAME, null)
    }
}
