/*
 * Holds one audio or video entry for a selectable list: its name, size, icon path and whether it
 * is selected. The fields are package-private and are reached through plain getter and setter
 * pairs.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel;

public class loku_AudioItems {
    String audio_video_name;
    long audio_video_size;
    String audio_video_icon_path;
    /**
     * Starts false, so a new entry is unselected until setIsAudioSelected(true) is called.
     */
    boolean isAudioSelected;
    public boolean getIsAudioSelected() {
        return isAudioSelected;
    }

    public void setIsAudioSelected(boolean isAudioSelected) {
        this.isAudioSelected = isAudioSelected;
    }
    public String getAudio_video_name() {
        return audio_video_name;
    }

    public void setAudio_video_name(String audio_video_name) {
        this.audio_video_name = audio_video_name;
    }

    public long getAudio_video_size() {
        return audio_video_size;
    }

    public void setAudio_video_size(long audio_video_size) {
        this.audio_video_size = audio_video_size;
    }

    public String getAudio_video_icon_path() {
        return audio_video_icon_path;
    }

    public void setAudio_video_icon_path(String audio_video_icon_path) {
        this.audio_video_icon_path = audio_video_icon_path;
    }
}
