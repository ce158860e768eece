/*
 * Presenter for a post-publishing screen: it loads share labels, adds a new label, uploads files
 * and saves the finished post, reporting each outcome to the view it is given. Each call builds a
 * parameter map, passes it through CommonUtil.buildSignedParams and calls the service from
 * RetrofitHelper. The network work runs on the io scheduler, and results are delivered to the view
 * on the Android main thread. A response counts as successful only when its header errcode equals
 * "0000". The view is the only state shared between calls.
 */
package com.brisaza.zhubaobei.beautiful.presenter;

import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.HotTag;
import com.brisaza.zhubaobei.model.ShowProductBody;
import com.brisaza.zhubaobei.model.TempBody;
import com.brisaza.zhubaobei.model.UploadFile;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadPresenter implements UploadContract.Presenter {
  /**
   * Used for the lifecycle binding of every request and for all result callbacks.
   */
  private UploadContract.View view;

  public UploadPresenter(UploadContract.View view) {
    this.view = view;
  }

  @Override
  public void loadHotTags() {
    // Stays empty but still goes through buildSignedParams like every other request.
    HashMap<String, String> params = new HashMap<>();
    RetrofitHelper.createBeautyService().getShareLabelList(CommonUtil.buildSignedParams(params))
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HotTag>() {
          @Override public void accept(@io.reactivex.annotations.NonNull HotTag hotTag)
              throws Exception {
            // Any other errcode is dropped silently, so the view gets no callback at all.
            if (hotTag.getHeader().getErrcode().equals("0000")) {
              view.showHotTag(hotTag);
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@io.reactivex.annotations.NonNull Throwable throwable)
              throws Exception {
            // Failures are logged with an empty message, so the view is not told about them.
            LogUtil.logDebug("");
          }
        });
  }

  @Override public void addTag(String labelName) {
    Map<String, String> params = new HashMap<>();
    // The label name is sent twice, in the signed parameters and in the TempBody request body.
    params.put("labelName", labelName);
    params.put("platform", "ANDROID");
    TempBody tempBody = new TempBody(labelName);
    RetrofitHelper.createBeautyService().addShareLabel(CommonUtil.buildSignedParams(params), tempBody)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HotTag>() {
          @Override public void accept(@io.reactivex.annotations.NonNull HotTag hotTag)
              throws Exception {
            if (hotTag.getHeader().getErrcode().equals("0000")) {
              // The answer goes through showHotTag, which appends its tags to the ones shown.
              view.showHotTag(hotTag);
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@io.reactivex.annotations.NonNull Throwable throwable)
              throws Exception {
            LogUtil.logDebug(throwable.getMessage());
          }
        });
  }

  @Override public void uploadImages(List<File> files) {
    // Returning here matters because zipArray over zero sources would emit nothing, so neither
    // showUploadedUrls nor showUploadError would reach the view.
    if (files.size() == 0) return;
    List<Observable<String>> sources = new ArrayList<>();

    for (File file : files) {
      // Each file gets fresh maps, so every upload is a separate request with the same member,
      // platform and isup values.
      Map<String, RequestBody> bodyMap = new HashMap<>();
      bodyMap.put("memberId", createTextBody(SpUtil.getInstance().getString("user_id")));
      bodyMap.put("platform", createTextBody("ANDROID"));
      bodyMap.put("isup", createTextBody("1"));
      Map<String, String> params = new HashMap<>();
      // The same three values are repeated as signed query parameters, and memberId is read from
      // SpUtil a second time.
      params.put("memberId", SpUtil.getInstance().getString("user_id"));
      params.put("platform", "ANDROID");
      params.put("isup", "1");
      RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
      // The multipart field is named "file" and keeps the local file name, so a file "a.jpg" is
      // sent as file=a.jpg.
      MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
      Observable<String> source =
          RetrofitHelper.createBeautyService().uploadFile(CommonUtil.buildSignedParams(params), bodyMap, part)
              .compose(view.bindToLifecycle())
              .subscribeOn(Schedulers.io())
              .unsubscribeOn(Schedulers.io())
              .observeOn(Schedulers.computation())
              .map(new Function<UploadFile, String>() {
                @Override public String apply(@NonNull UploadFile uploadFile) throws Exception {
                  // Any other code fails with the server's message instead of a path.
                  if (uploadFile.getHeader().getErrcode().equals("0000")) {
                    return uploadFile.getBody().getDbpath();
                  }
                  throw new Exception(uploadFile.getHeader().getErrmsg());
                }
              });
      sources.add(source);
    }

    // zipArray takes an array of sources, so the list is copied into a raw generic array in the
    // same order.
    Observable<String>[] src = new Observable[sources.size()];
    for (int i = 0; i < sources.size(); i++) {
      src[i] = sources.get(i);
    }

    // Collect all uploaded paths; for the first video also add its gif preview path
    Observable.zipArray(new Function<Object[], List<String>>() {
      // objects holds one emission from each source in file order, so the first paths in pathList
      // line up with the input files.
      @Override public List<String> apply(@NonNull Object[] objects) throws Exception {
        List<String> pathList = new ArrayList<>();
        for (Object obj : objects) {
          pathList.add((String) obj);
        }
        for (Object obj : objects) {
          String url = (String) obj;
          // Only the first URL containing "mp4" gets a preview entry, and it is appended after all
          // the uploaded paths.
          if (url.contains("mp4")) {
            // For example, "x/v/clip.mp4" keeps "x/v/" and turns the name into "preview_clip.gif",
            // giving "x/v/preview_clip.gif".
            String firstImg = String.format("%s%s",
                url.substring(0, url.lastIndexOf("/") + 1),
                "preview_" + url.substring(url.lastIndexOf("/") + 1).replaceAll("mp4", "gif"));
            pathList.add(firstImg);
            break;
          }
        }
        return pathList;
      }
    }, true, 1, src).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ResourceObserver<List<String>>() {
          @Override public void onNext(List<String> pathList) {
            LogUtil.logDebug("上传中 = " + pathList.size());
            view.showUploadedUrls(pathList);
          }

          // Any single failed upload, including a non-"0000" errcode turned into an exception by
          // the map, lands here and discards every path.
          @Override public void onError(Throwable e) {
            LogUtil.logDebug("上传失败 = " + e.getMessage());
            e.printStackTrace();
            view.showUploadError("上传失败");
          }

          @Override public void onComplete() {
            LogUtil.logDebug("上传完成");
          }
        });
  }

  @Override public void publishPost(String orderId, float commentPoint, String labelId, String imgUrl,
      String videoUrl, String videoCoverUrl, String thumbnailUrl, String content) {
    // The same post data is sent twice, once as signed parameters and once in the ShowProductBody.
    Map<String, String> params = new HashMap<>();
    params.put("memberId", SpUtil.getInstance().getString("user_id"));
    params.put("platform", "ANDROID");
    params.put("memberType", "member");
    params.put("content", content);
    // hotFlag, indexFlag and topFlag are always "Y" whatever the caller passes.
    params.put("hotFlag", "Y");
    params.put("imagePath", imgUrl);
    params.put("indexFlag", "Y");
    params.put("labelId", labelId);
    params.put("orderId", orderId);
    params.put("topFlag", "Y");
    params.put("videoPath", videoUrl);
    params.put("videoCover", videoCoverUrl);
    params.put("thumbnail", thumbnailUrl);
    // String.valueOf turns 4.5f into "4.5" and 5f into "5.0", while the body keeps the float
    // itself.
    params.put("commentPoint", String.valueOf(commentPoint));
    ShowProductBody body =
        new ShowProductBody(SpUtil.getInstance().getString("user_id"));
    body.setContent(content);
    body.setHotFlag("Y");
    body.setImagePath(imgUrl);
    body.setIndexFlag("Y");
    body.setLabelId(labelId);
    body.setTopFlag("Y");
    body.setVideoPath(videoUrl);
    body.setOrderId(orderId);
    body.setCommentPoint(commentPoint);
    body.setMemberType("member");
    body.setVideoCover(videoCoverUrl);
    body.setThumbnail(thumbnailUrl);

    RetrofitHelper.createBeautyService().saveShareInfo(CommonUtil.buildSignedParams(params), body)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseWrap>() {
          @Override public void accept(@io.reactivex.annotations.NonNull BaseWrap result)
              throws Exception {
            if (result.getHeader().getErrcode().equals("0000")) {
              view.onUploadSuccess(result);
            } else {
              // Both a non-"0000" code and a thrown error end up in showUploadError, carrying
              // either the server's errmsg or the exception message.
              view.showUploadError(result.getHeader().getErrmsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@io.reactivex.annotations.NonNull Throwable throwable)
              throws Exception {
            view.showUploadError(throwable.getMessage());
          }
        });
  }

  /**
   * Used only for plain-text multipart fields.
   */
  private RequestBody createTextBody(String text) {
    return RequestBody.create(MediaType.parse("text/plain"), text);
  }
}
