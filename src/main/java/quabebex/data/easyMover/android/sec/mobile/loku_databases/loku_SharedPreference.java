/*
 * Stores a fixed set of app settings as key/value pairs in one private SharedPreferences file,
 * with a typed setter and getter for each. The constructor saves a context in a static field.
 * Every accessor afterward calls getSharedPreferences on that context again and reassigns the
 * static pref before it reads or writes. All instances therefore share the context, the pref
 * handle and the stored data, so a construction with a non-null context must come before any
 * accessor runs. Keys are the public static String fields, and an accessor's name often differs
 * from the key text it uses.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_databases;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class loku_SharedPreference {
    //0 for private mode
    public static int PRIVATE_MODE = 0;
    /**
     * Reassigned by every accessor call from the shared context, so outside code that reads this
     * field directly gets whatever the last call or construction stored, and null before any
     * construction with a context.
     */
    public static SharedPreferences pref;
    /**
     * Names the one preferences file that every accessor uses; changing it points all getters at a
     * new, empty file, so each returns its default until it is written again.
     */
    public static final String PREFER_NAME = "TodoPrefrences";
    /**
     * Assigned from pref in the constructor; each setter below opens its own local editor instead
     * of using this one.
     */
    private static SharedPreferences.Editor editor;
    /**
     * This is static, so all instances share one context. Constructing a new instance with a
     * context replaces it for every existing instance, and every getter and setter dereferences it.
     */
    private static Context _context;

    /**
     * Key fields are public, static and not final, so assigning one elsewhere changes the key its
     * accessors read and write from then on. Changing a key's text leaves values already stored
     * under the old text unreachable. Many keys share no text with their field name, e.g.
     * mode_timeout holds "task_id".
     */
    public static String mode_id = "cat_id";
    public static String mode_bright = "cat_position";
    public static String mode_name = "cat_name";
    public static String new_Noti_status = "select";

    public static String mode_timeout = "task_id";
    public static String mode_vibrate = "task_data";
    public static String mode_wifi = "task_time";
    public static String mode_bluetooth = "task_date";
    public static String mode_sync = "uri";
    public static String mode_feedback = "tuneuri";
    public static String mode_add_edit = "alarmopt";
    public static String country_code = "batteryhour";
    public static String noti_title = "batterystandby";

    /**
     * app_package holds "apppkg", but setAdListClicks stores an int under it, so a string must
     * never be put under that key.
     */
    public static String sms_name = "batterysms";
    public static String sms_id = "batterynetwork";
    public static String sms_text = "batterymusic";
    public static String sms_number = "batteryvideo";
    public static String sms_lastnumber = "lastbatteryvideo";
    public static String app_package = "apppkg";
    public static String noti_ad_click = "noti_ad_click";

    /**
     * setisNotiAdmobShowed writes the accessi_call key and setAccessi_call writes
     * accessi_call_scnd; the _scnd twins are separate entries, so each pair of flags never
     * overwrites each other.
     */
    public static String accessi_callend = "appnotiname";
    public static String accessi_copy = "notiin";
    public static String accessi_ismyAppseen = "notistatus";
    public static String accessi_call = "chargestatus";
    public static String accessi_call_scnd = "chargestatus_scnd";
    public static String accessi_send_sms = "chargeservicestatus";
    public static String accessi_send_sms_scnd = "chargeservicestatus_scnd";
    public static String accessi_service_status = "monitorstatus";
    public static String show_dialog_again = "show_dialog_again";

    public static String Charg_Optios = "charg_optios";


    /**
     * A later construction with a different non-null context replaces the shared context for every
     * instance and for all accessor calls that follow.
     */
    @SuppressLint("CommitPrefEdits")
    public loku_SharedPreference(Context context) {
        // With a null context, the context and pref keep whatever an earlier construction assigned.
        // The first construction therefore needs a non-null context for pref.edit() below to have
        // an object.
        if(context !=null) {
            _context = context;
            pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        }
        // Runs even when context is null, so a first construction with null fails here with a
        // NullPointerException rather than later in an accessor.
        editor = pref.edit();
    }


    /**
     * Setters from here through setMode_feedback use commit(), which writes to disk synchronously
     * on the calling thread and returns a success flag that is ignored. The rest use apply().
     */
    public void setMode_id(int id){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(mode_id,id);
        editor.commit();
    }
    /**
     * Returns 1, not 0, when no id was ever stored. If a non-int value were put under this key,
     * getInt would throw ClassCastException.
     */
    public int getMode_id(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(mode_id,1);
    }

    public void setMode_name(String name){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_name,name);
        editor.commit();
    }
    /**
     * String getters return null when the key is absent unless they name another default, so
     * callers of this and the similar getters must handle null. Passing null to a string setter
     * removes the key, so the getter falls back to its default again.
     */
    public String getMode_name(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_name,null);
    }


    public void setMode_bright(String uri){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_bright,uri);
        editor.commit();
    }
    public String getMode_bright(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_bright,null);
    }

    public void setMode_timeout(String data){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_timeout,data);
        editor.commit();
    }
    public String getMode_timeout(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_timeout,null);
    }
    public void setMode_vibrate(String data){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_vibrate,data);
        editor.commit();
    }

    public String getMode_vibrate(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_vibrate,null);
    }


    public void setMode_wifi(String name){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_wifi,name);
        editor.commit();
    }

    public String getMode_wifi(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_wifi,null);
    }

    public void setMode_bluetooth(String date){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_bluetooth,date);
        editor.commit();
    }

    public String getMode_bluetooth(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_bluetooth,null);
    }
    public void setMode_sync(String uri){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_sync,uri);
        editor.commit();
    }

    public String getMode_sync(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_sync,null);
    }

    public void setMode_feedback(String uri){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_feedback,uri);
        editor.commit();
    }

    public String getMode_feedback(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_feedback,null);
    }

    /**
     * From here on, setters use apply(). A getter called right after sees the new value in memory,
     * but the disk write runs in the background and may not have finished if the process ends at
     * once.
     */
    public void setMode_add_edit(String uri){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(mode_add_edit,uri).apply();
    }

    public String getMode_add_edit(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(mode_add_edit,null);
    }

    public void setCountry_code(String countryCode){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(country_code,countryCode).apply();
    }

    /**
     * Falls back to "92" when nothing was stored, so callers get a non-null string even before
     * setCountry_code runs.
     */
    public String getCountry_code(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(country_code,"92");
    }

    public void setNoti_title(String title){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(noti_title,title).apply();
    }

    public String getNoti_title(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(noti_title,null);
    }

    public void setSms_name(String title){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(sms_name,title).apply();
    }

    public String getSms_name(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(sms_name,null);
    }

    public void setSms_id(String title){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(sms_id,title).apply();
    }

    public String getSms_id(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(sms_id,null);
    }

    public void setSms_text(String name){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(sms_text,name).apply();
    }

    /**
     * Like getCountry_code, defaults to a fixed non-null string, here "as".
     */
    public String getSms_text(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(sms_text,"as");
    }

    public void setSms_number(String name){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(sms_number,name).apply();
    }

    public String getSms_number(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(sms_number,null);
    }

    public void setSms_lastnumber(String name){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(sms_lastnumber,name).apply();
    }

    /**
     * Returns "12" until setSms_lastnumber stores a value.
     */
    public String getSms_lastnumber(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(sms_lastnumber,"12");
    }


    /**
     * The key text is "select", but the value is stored and read as an int with default 0.
     */
    public void setNew_Noti_status(int count){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(new_Noti_status,count).apply();
    }

    public int getNew_Noti_status(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(new_Noti_status,0);
    }
    /**
     * For example, setAdListClicks(3) followed by getAdListClicks() returns 3; with nothing
     * stored, the getter returns 0.
     */
    public void setAdListClicks(int count){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(app_package,count).apply();
    }
    public int getAdListClicks(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(app_package,0);
    }

    public void setNotiAdClicks(int count){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(noti_ad_click,count).apply();
    }
    public int getNotiAdClicks(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(noti_ad_click,0);
    }

    public void setAccessi_callend(boolean value){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_callend,value).apply();
    }

    /**
     * Boolean getters box the primitive from getBoolean, so they never return null. Defaults
     * differ per key: true here and for accessi_copy, accessi_service_status, show_dialog_again
     * and accessi_send_sms_scnd, and false for the other four.
     */
    public Boolean getAccessi_callend(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_callend,true);
    }

    public void setAccessi_copy(boolean value){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_copy,value).apply();
    }

    public Boolean getAccessi_copy(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_copy,true);
    }
    public void setAccessi_ismyAppseen(boolean value){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_ismyAppseen,value).apply();
    }

    public Boolean getAccessi_ismyAppseen(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_ismyAppseen,false);
    }

    /**
     * Reads and writes the accessi_call key; setAccessi_call uses the separate accessi_call_scnd
     * key, so the two flags change independently.
     */
    public void setisNotiAdmobShowed(boolean value){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_call,value).apply();
    }

    public Boolean getisNotiAdmobShowed(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_call,false);
    }

    /**
     * Uses the accessi_send_sms key, while setAccessi_send_sms writes accessi_send_sms_scnd.
     */
    public void setisListAdmobShowed(boolean value){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_send_sms,value).apply();
    }

    public Boolean getisListAdmobShowed(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_send_sms,false);
    }

    /**
     * Defaults to true on read, so a fresh install reports this status as on until false is
     * stored.
     */
    public void setAccessi_service_status(boolean value){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_service_status,value).apply();
    }

    public Boolean getAccessi_service_status(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_service_status,true);
    }

    public void setShowDialogAgain(boolean value){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(show_dialog_again,value).apply();
    }

    /**
     * Returns true until setShowDialogAgain(false) is called. After that, false persists across
     * restarts because apply() writes it to the file.
     */
    public Boolean getShowDialogAgain(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(show_dialog_again,true);
    }

    /**
     * Stores an int count with default 0. For example, setCharg_Optios(5) makes getCharg_Optios()
     * return 5.
     */
    public void setCharg_Optios(int totalitems){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(Charg_Optios,totalitems).apply();
    }

    public int getCharg_Optios(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(Charg_Optios,0);
    }

    public void setAccessi_call(boolean value){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_call_scnd,value).apply();
    }

    /**
     * Reads accessi_call_scnd with default false, independent of getisNotiAdmobShowed, which reads
     * accessi_call.
     */
    public Boolean getAccessi_call(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_call_scnd,false);
    }

    public void setAccessi_send_sms(boolean value){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(accessi_send_sms_scnd,value).apply();
    }

    /**
     * Defaults to true, while getisListAdmobShowed defaults its own key to false, so the two flags
     * start out different on an empty file.
     */
    public Boolean getAccessi_send_sms(){
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(accessi_send_sms_scnd,true);
    }
}
