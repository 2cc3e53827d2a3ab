/*
 * One row of a sports navigation list: a view type (header or button), a label and a data string,
 * all fixed at construction.
 */
package ch.brironex.tv.data.traxis.model;

public class MySportsNavigationItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_BUTTON = 1;
    /**
     * The number of view types, which is one more than the highest type value.
     */
    public static final int TYPE_COUNT = 2;

    private int mViewType;
    private String mName;
    private String mData;

    public MySportsNavigationItem(int viewType, String name, String data) {
        mViewType = viewType;
        mName = name;
        mData = data;
    }

    public int getViewType() {
        return mViewType;
    }

    public String getName() {
        return mName;
    }

    public String getData() {
        return mData;
    }
}
