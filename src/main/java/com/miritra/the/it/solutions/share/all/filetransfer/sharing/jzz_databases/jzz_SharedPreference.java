/*
 * Wraps one SharedPreferences file holding int, String and boolean settings, each read and written
 * through its own getter and setter pair. The constructor fills the static context and preference
 * reference that every method relies on. At least one instance must therefore be built with a
 * non-null context before any getter or setter runs, or _context is null and the call throws. Each
 * method fetches the preference file again from that context, then either reads one key with a
 * fixed default or writes one key. The first few setters save with commit, which blocks and
 * reports success, while the later ones use apply, which queues the disk write.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_databases;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every field is static, so all instances share one context, prefs file and editor. Whichever
 * instance was last constructed with a context supplies the context they all use.
 */
public class jzz_SharedPreference {

    /**
     * Every method passes this name to getSharedPreferences. Changing it opens an empty file, so
     * every getter would return its default until values are written again.
     */
    public static final String PREFER_NAME = "TodoPrefrences";
    public static SharedPreferences pref;
    /**
     * Zero is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    public static int PRIVATE_MODE = 0;
    private static Context _context;
    /**
     * Set by the constructor, but each setter creates its own local editor that shadows this
     * field, so edits never go through it.
     */
    private static SharedPreferences.Editor editor;

    /**
     * The stored key strings differ from the field names, and a getter and setter pair works only
     * while both use the same field. The fields are public and not final, so assigning one a new
     * string sends every method that uses it to a different key, and values saved under the old
     * string are no longer read.
     */
    public static String mode_id 	= "cat_id";
    public static String mode_bright  	= "cat_position";
    public static String mode_name 	= "cat_name";
    public static String new_Noti_status  	= "select";
    public static String mode_timeout 	= "task_id";
    public static String mode_vibrate 	= "task_data";
    public static String mode_wifi 	= "task_time";
    public static String mode_bluetooth	= "task_date";
    public static String mode_sync	= "uri";
    public static String mode_feedback  	= "tuneuri";
    public static String mode_add_edit 	= "alarmopt";
    public static String country_code 	= "batteryhour";
    public static String noti_title 	= "batterystandby";
    public static String sms_name 	= "batterysms";
    public static String sms_id 	= "batterynetwork";
    public static String sms_text 	= "batterymusic";
    public static String sms_number 	= "batteryvideo";
    public static String sms_lastnumber 	= "lastbatteryvideo";
    /**
     * Holds the int count written by setAdListClicks and read by getAdListClicks.
     */
    public static String app_package 	= "apppkg";
    public static String noti_ad_click 	= "noti_ad_click";
    public static String accessi_callend 	= "appnotiname";
    public static String accessi_copy 	= "notiin";
    public static String accessi_ismyAppseen 	= "notistatus";
    /**
     * setisNotiAdmobShowed and getisNotiAdmobShowed use this key, while setAccessi_call and
     * getAccessi_call use accessi_call_scnd. The same split applies to accessi_send_sms and
     * accessi_send_sms_scnd, so each pair keeps its own value.
     */
    public static String accessi_call 	= "chargestatus";
    public static String accessi_call_scnd 	= "chargestatus_scnd";
    public static String accessi_send_sms 	= "chargeservicestatus";
    public static String accessi_send_sms_scnd 	= "chargeservicestatus_scnd";
    public static String accessi_service_status 	= "monitorstatus";
    public static String show_dialog_again 	= "show_dialog_again";
    public static String Charg_Optios = "charg_optios";


    /**
     * The annotation stops the lint warning for an editor obtained without a following commit or
     * apply, which is what the constructor does.
     */
    @SuppressLint("CommitPrefEdits")
    public jzz_SharedPreference(Context context) {
        // With a null context, the context and pref from an earlier construction are kept. If no
        // earlier construction set them, pref is still null and pref.edit() throws.
        if (context != null) {
            _context = context;
            pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        }
        editor = pref.edit();
    }


    public void setMode_id(int id) {
        // Fetching pref again from _context means the call does not depend on which constructor
        // set pref last. The platform returns one shared SharedPreferences object per file name in
        // a process.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(mode_id, id);
        // commit writes on the calling thread and returns whether the write succeeded. The result
        // is ignored here.
        editor.commit();
    }

    public int getMode_id() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns 1 when the key has never been written.
        return pref.getInt(mode_id, 1);
    }

    public void setMode_name(String name) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_name, name);
        editor.commit();
    }

    public String getMode_name() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns null when unset, as do the other String getters that have no explicit default,
        // so callers must check before using the value.
        return pref.getString(mode_name, null);
    }

    public void setMode_bright(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_bright, value);
        editor.commit();
    }

    public String getMode_bright() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_bright, null);
    }

    public void setMode_timeout(String message) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_timeout, message);
        editor.commit();
    }

    public String getMode_timeout() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_timeout, null);
    }

    public void  setMode_vibrate(String message) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_vibrate, message);
        editor.commit();
    }

    public String getMode_vibrate() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_vibrate, null);
    }

    public void setMode_wifi(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_wifi, value);
        editor.commit();
    }

    public String getMode_wifi() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_wifi, null);
    }

    public void setMode_bluetooth(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_bluetooth, value);
        editor.commit();
    }

    public String getMode_bluetooth() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_bluetooth, null);
    }

    public void setMode_sync(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_sync, value);
        editor.commit();
    }

    public String getMode_sync() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_sync, null);
    }

    public void setMode_feedback(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_feedback, value);
        editor.commit();
    }

    public String getMode_feedback() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_feedback, null);
    }

    public void  setMode_add_edit(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_add_edit, value);
        // From here on the setters use apply. It updates the in-memory values at once and writes
        // to disk in the background, so a getter called right after sees the new value before it
        // reaches disk.
        editor.apply();
    }

    public String getMode_add_edit() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_add_edit, null);
    }

    public void  setCountry_code(String countryCode) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(country_code, countryCode);
        editor.apply();
    }

    public String getCountry_code() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // An unset country code reads as the string "92".
        return pref.getString(country_code, "92");
    }

    public void  setNoti_title(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(noti_title, value);
        editor.apply();
    }

    public String getNoti_title() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(noti_title, null);
    }

    public void  setSms_name(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(sms_name, value);
        editor.apply();
    }

    public String getSms_name() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(sms_name, null);
    }

    public void  setSms_id(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(sms_id, value);
        editor.apply();
    }

    public String getSms_id() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(sms_id, null);
    }

    public void  setSms_text(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(sms_text, value);
        editor.apply();
    }

    public String getSms_text() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns "as" when the key is unset.
        return pref.getString(sms_text, "as");
    }

    public void  setSms_number(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(sms_number, value);
        editor.apply();
    }

    public String getSms_number() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(sms_number, null);
    }

    public void  setSms_lastnumber(String value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(sms_lastnumber, value);
        editor.apply();
    }

    public String getSms_lastnumber() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns "12" when unset. The value is kept and returned as a string, not a number.
        return pref.getString(sms_lastnumber, "12");
    }

    public void  setNew_Noti_status(int count) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Stored as an int. Reading the same key with getString would throw ClassCastException, so
        // every method touching this key must treat it as an int.
        editor.putInt(new_Noti_status, count);
        editor.apply();
    }

    public int getNew_Noti_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns 0 until a count is written.
        return pref.getInt(new_Noti_status, 0);
    }


    public void  setAdListClicks(int count) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(app_package, count);
        editor.apply();
    }

    public int getAdListClicks() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(app_package, 0);
    }

    public void  setNotiAdClicks(int count) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Stored as an int under its own key, independent of the count in setAdListClicks.
        editor.putInt(noti_ad_click, count);
        editor.apply();
    }

    public int getNotiAdClicks() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(noti_ad_click, 0);
    }

    public void  setAccessi_callend(boolean value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_callend, value);
        editor.apply();
    }

    public Boolean getAccessi_callend() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns true when unset, so callers see true until false is written. The same default
        // holds for accessi_copy, accessi_service_status, show_dialog_again and
        // accessi_send_sms_scnd.
        return pref.getBoolean(accessi_callend, true);
    }

    public void  setAccessi_copy(boolean value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_copy, value);
        editor.apply();
    }

    public Boolean getAccessi_copy() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_copy, true);
    }

    public void  setAccessi_ismyAppseen(boolean value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_ismyAppseen, value);
        editor.apply();
    }

    public Boolean getAccessi_ismyAppseen() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Unlike the getters just above, this one returns false when unset.
        return pref.getBoolean(accessi_ismyAppseen, false);
    }

    public void  setisNotiAdmobShowed(boolean value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Writes the key in accessi_call, not accessi_call_scnd, and getisNotiAdmobShowed reads
        // the same key.
        editor.putBoolean(accessi_call, value);
        editor.apply();
    }

    public Boolean getisNotiAdmobShowed() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_call, false);
    }


    public void  setisListAdmobShowed(boolean value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Uses the key in accessi_send_sms. setAccessi_send_sms writes the _scnd key, so changing
        // one flag leaves the other alone.
        editor.putBoolean(accessi_send_sms, value);
        editor.apply();
    }

    public Boolean getisListAdmobShowed() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_send_sms, false);
    }

    public void  setAccessi_service_status(boolean value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_service_status, value);
        editor.apply();
    }

    public Boolean getAccessi_service_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns true until a false is written.
        return pref.getBoolean(accessi_service_status, true);
    }


    public void  setShowDialogAgain(boolean value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(show_dialog_again, value);
        editor.apply();
    }

    public Boolean getShowDialogAgain() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns true when unset, so only an explicit setShowDialogAgain(false) makes it false.
        return pref.getBoolean(show_dialog_again, true);
    }

    public void setCharg_Optios(int totalitems) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // An int count under its own key. getCharg_Optios returns 0 until this has run.
        editor.putInt(Charg_Optios, totalitems);
        editor.apply();
    }

    public int getCharg_Optios() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(Charg_Optios, 0);
    }

    public void  setAccessi_call(boolean value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        // Writes accessi_call_scnd, so despite the similar method name it does not affect
        // getisNotiAdmobShowed.
        editor.putBoolean(accessi_call_scnd, value);
        editor.apply();
    }

    public Boolean getAccessi_call() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_call_scnd, false);
    }

    public void  setAccessi_send_sms(boolean value) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_send_sms_scnd, value);
        editor.apply();
    }

    public Boolean getAccessi_send_sms() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        // Returns true when unset, unlike getisListAdmobShowed on the unsuffixed key, which
        // returns false.
        return pref.getBoolean(accessi_send_sms_scnd, true);
    }
}
