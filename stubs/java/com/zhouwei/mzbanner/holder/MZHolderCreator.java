// Stand-in for the unserved library MZBannerView (com.zhouwei.mzbanner): gives the banner a new view
// holder for each page it builds.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
