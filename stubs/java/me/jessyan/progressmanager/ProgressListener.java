// Stand-in for the unserved library ProgressManager (me.jessyan.progressmanager): the callback told
// about a watched download, on the main thread.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
