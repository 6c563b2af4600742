/*
 * Names the Properties keys for a media item's fields. loku_MediaItem(Properties, Context) reads
 * the id, size, path, title and total size by them.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel;

public class loku_ReciveMediaItems {
    public String mId;
    public String mSize;
    public String mData;
    public String mTitle;
    public String mTotalSize;
    public String mBitmap;
    public String mTotalfiles;

    public loku_ReciveMediaItems() {
        mId= "_id";
        mSize = "_msize";
        mData = "_mdata";
        mTitle = "_mtitle";
        mTotalSize  ="_mtptalsize";
        mBitmap = "_mbitmap";
        mTotalfiles = "_mtotalfiles";
    }
}
