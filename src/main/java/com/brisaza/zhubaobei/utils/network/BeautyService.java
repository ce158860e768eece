package com.brisaza.zhubaobei.utils.network;

import com.brisaza.zhubaobei.model.ActTopBody;
import com.brisaza.zhubaobei.model.ActivationBody;
import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.AddressBody;
import com.brisaza.zhubaobei.model.AllImageListInfoBody;
import com.brisaza.zhubaobei.model.ApiExpressReturnBody;
import com.brisaza.zhubaobei.model.BackProdBody;
import com.brisaza.zhubaobei.model.BankCardBody;
import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.BestListBody;
import com.brisaza.zhubaobei.model.BuyGiftCardBody;
import com.brisaza.zhubaobei.model.BuyNowBody;
import com.brisaza.zhubaobei.model.BuyProdDeposit;
import com.brisaza.zhubaobei.model.BuyVipBody;
import com.brisaza.zhubaobei.model.CancellationUserBody;
import com.brisaza.zhubaobei.model.CarSubmitBody;
import com.brisaza.zhubaobei.model.CartPriceBody;
import com.brisaza.zhubaobei.model.CartProdDeposit;
import com.brisaza.zhubaobei.model.CommentBody;
import com.brisaza.zhubaobei.model.CommitCashBody;
import com.brisaza.zhubaobei.model.CommonInfoBody;
import com.brisaza.zhubaobei.model.DeleteAddressBody;
import com.brisaza.zhubaobei.model.DeleteBody;
import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.FeeBody;
import com.brisaza.zhubaobei.model.FeeFreeBody;
import com.brisaza.zhubaobei.model.FollowBody;
import com.brisaza.zhubaobei.model.GiftCardBody;
import com.brisaza.zhubaobei.model.Group;
import com.brisaza.zhubaobei.model.HomeIndexBody;
import com.brisaza.zhubaobei.model.HotProductBody;
import com.brisaza.zhubaobei.model.HotTag;
import com.brisaza.zhubaobei.model.InviteListBody;
import com.brisaza.zhubaobei.model.InvoiceBody;
import com.brisaza.zhubaobei.model.JPushBody;
import com.brisaza.zhubaobei.model.LevelBody;
import com.brisaza.zhubaobei.model.LikeBeautyBody;
import com.brisaza.zhubaobei.model.LikeBody;
import com.brisaza.zhubaobei.model.LogBody;
import com.brisaza.zhubaobei.model.LoginParam;
import com.brisaza.zhubaobei.model.MemberIdBody;
import com.brisaza.zhubaobei.model.MessageBody;
import com.brisaza.zhubaobei.model.MessageTypeBody;
import com.brisaza.zhubaobei.model.OrderListBody;
import com.brisaza.zhubaobei.model.OrderNumBody;
import com.brisaza.zhubaobei.model.OrderShareScoreBody;
import com.brisaza.zhubaobei.model.OrderTimeBody;
import com.brisaza.zhubaobei.model.PacketBody;
import com.brisaza.zhubaobei.model.PayBody;
import com.brisaza.zhubaobei.model.PlatformBody;
import com.brisaza.zhubaobei.model.ProdBookBody;
import com.brisaza.zhubaobei.model.ProductDetailBody;
import com.brisaza.zhubaobei.model.ProductListBody;
import com.brisaza.zhubaobei.model.Profile;
import com.brisaza.zhubaobei.model.ProfileBody;
import com.brisaza.zhubaobei.model.ReceiveMemberBody;
import com.brisaza.zhubaobei.model.RecommendBody;
import com.brisaza.zhubaobei.model.RefundApply;
import com.brisaza.zhubaobei.model.RelateProdBody;
import com.brisaza.zhubaobei.model.RelativeProductBody;
import com.brisaza.zhubaobei.model.RentBody;
import com.brisaza.zhubaobei.model.ResetTxPwdBody;
import com.brisaza.zhubaobei.model.RewardBody;
import com.brisaza.zhubaobei.model.SaveShareBody;
import com.brisaza.zhubaobei.model.SearchBody;
import com.brisaza.zhubaobei.model.SelfGetBody;
import com.brisaza.zhubaobei.model.ShareBody;
import com.brisaza.zhubaobei.model.ShareListBody;
import com.brisaza.zhubaobei.model.ShopItemUpdate;
import com.brisaza.zhubaobei.model.ShowProductBody;
import com.brisaza.zhubaobei.model.SimpleBody;
import com.brisaza.zhubaobei.model.SlideBody;
import com.brisaza.zhubaobei.model.SmsBody;
import com.brisaza.zhubaobei.model.SpokeApplyBody;
import com.brisaza.zhubaobei.model.SpokeScoreBody;
import com.brisaza.zhubaobei.model.SpokeWithDrawBody;
import com.brisaza.zhubaobei.model.SpokeWithDrawRecordsBody;
import com.brisaza.zhubaobei.model.StagingBody;
import com.brisaza.zhubaobei.model.Style;
import com.brisaza.zhubaobei.model.TempBody;
import com.brisaza.zhubaobei.model.ThirdLoginBody;
import com.brisaza.zhubaobei.model.TxPasswordBody;
import com.brisaza.zhubaobei.model.UploadFile;
import com.brisaza.zhubaobei.model.UseBody;
import com.brisaza.zhubaobei.model.UserPoint;
import com.brisaza.zhubaobei.model.ValidCode;
import com.brisaza.zhubaobei.model.VipCardBagBody;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.model.result.ActTop;
import com.brisaza.zhubaobei.model.result.Activation;
import com.brisaza.zhubaobei.model.result.Address;
import com.brisaza.zhubaobei.model.result.AddressReturn;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.AllImageInfo;
import com.brisaza.zhubaobei.model.result.ApiExpressReturn;
import com.brisaza.zhubaobei.model.result.BankCard;
import com.brisaza.zhubaobei.model.result.BestList;
import com.brisaza.zhubaobei.model.result.CancellationUser;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.ClientVersion;
import com.brisaza.zhubaobei.model.result.CollectProduct;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.CreditUrl;
import com.brisaza.zhubaobei.model.result.Deposit;
import com.brisaza.zhubaobei.model.result.DepositList;
import com.brisaza.zhubaobei.model.result.DepositNumber;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.ExpressFee;
import com.brisaza.zhubaobei.model.result.ExpressFeeFree;
import com.brisaza.zhubaobei.model.result.FollowList;
import com.brisaza.zhubaobei.model.result.GiftCardAd;
import com.brisaza.zhubaobei.model.result.GuessLike;
import com.brisaza.zhubaobei.model.result.HotProduct;
import com.brisaza.zhubaobei.model.result.HotProductList;
import com.brisaza.zhubaobei.model.result.IndexType;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.model.result.Invoice;
import com.brisaza.zhubaobei.model.result.LikeList;
import com.brisaza.zhubaobei.model.result.LogInfo;
import com.brisaza.zhubaobei.model.result.MsgDetail;
import com.brisaza.zhubaobei.model.result.MsgList;
import com.brisaza.zhubaobei.model.result.MsgType;
import com.brisaza.zhubaobei.model.result.MyPresentCard;
import com.brisaza.zhubaobei.model.result.OrderList;
import com.brisaza.zhubaobei.model.result.OrderShareScore;
import com.brisaza.zhubaobei.model.result.OrderTime;
import com.brisaza.zhubaobei.model.result.PacketAndPoint;
import com.brisaza.zhubaobei.model.result.PresentCard;
import com.brisaza.zhubaobei.model.result.ProductDetail;
import com.brisaza.zhubaobei.model.result.ProductList;
import com.brisaza.zhubaobei.model.result.ReceiveMember;
import com.brisaza.zhubaobei.model.result.RedPacket;
import com.brisaza.zhubaobei.model.result.RelateProd;
import com.brisaza.zhubaobei.model.result.RelativeProduct;
import com.brisaza.zhubaobei.model.result.ScanHistory;
import com.brisaza.zhubaobei.model.result.SearchKeyList;
import com.brisaza.zhubaobei.model.result.SelfGet;
import com.brisaza.zhubaobei.model.result.ShoppingCar;
import com.brisaza.zhubaobei.model.result.ShowPacketList;
import com.brisaza.zhubaobei.model.result.ShowProductList;
import com.brisaza.zhubaobei.model.result.Slide;
import com.brisaza.zhubaobei.model.result.SpokeApply;
import com.brisaza.zhubaobei.model.result.SpokeCode;
import com.brisaza.zhubaobei.model.result.SpokeLevel;
import com.brisaza.zhubaobei.model.result.SpokeRecommend;
import com.brisaza.zhubaobei.model.result.SpokeRecommendScoreDetail;
import com.brisaza.zhubaobei.model.result.SpokeRecommendType;
import com.brisaza.zhubaobei.model.result.SpokeReward;
import com.brisaza.zhubaobei.model.result.SpokeScore;
import com.brisaza.zhubaobei.model.result.SpokeStatus;
import com.brisaza.zhubaobei.model.result.SpokeWithDraw;
import com.brisaza.zhubaobei.model.result.SpokeWithDrawRecords;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.model.result.VipCard;
import com.brisaza.zhubaobei.model.result.VipCardBag;
import com.brisaza.zhubaobei.model.result.WxPayParam;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * 用户接口
 */
public interface BeautyService {


    /**
     * 第三方登录
     */
    @POST("api/sys/thirdPartyLogin")
    Observable<ResponseBody> thirdPartyLogin(@HeaderMap Map<String, String> map, @Body ThirdLoginBody body);

    /**
     * 登记用户
     */
    @POST("api/sys/register")
    Observable<ResponseBody> register(@HeaderMap Map<String, String> headerMap,
                                      @Body LoginParam param);

    /**
     * 用户登录
     */
    @POST("api/sys/login")
    Observable<ResponseBody> login(@HeaderMap Map<String, String> headerMap,
                                   @Body LoginParam param);

    /**
     * 发送验证码
     */
    @POST("api/sms/send")
    Observable<BaseWrap> sendSms(@HeaderMap Map<String, String> headerMap,
                                 @Body SmsBody smsBody);

    /**
     * 免费领卡
     */
    @POST("api/member/mine/useCard")
    Observable<Activation> useCard(@HeaderMap Map<String, String> headerMap,
                                   @Body ActivationBody activationBody);


    /**
     * 验证码是否正确
     */
    @POST("api/sms/validCode")
    Observable<Deposits> validateSmsCode(@HeaderMap Map<String, String> headerMap,
                                         @Body ValidCode validCode);


    /**
     * 图片上传
     */
    @Multipart
    @POST("api/upload/filedeal")
    Observable<UploadFile> uploadFile(@HeaderMap Map<String, String> headerMap,
                                      @PartMap Map<String, RequestBody> params,
                                      @Part MultipartBody.Part file);

    /**
     * 更新购物车商品
     */
    @POST("api/cart/update")
    Observable<ShopItemUpdate> updateCartItem(@HeaderMap Map<String, String> headerMap,
                                              @Body AddToCarBody addToCarBody);

    /**
     * 获取商品列表
     */
    @POST("api/prod/list")
    Observable<ProductList> getProductList(@HeaderMap Map<String, String> headerMap,
                                           @Body ProductListBody productListBody);

    /**
     * 获取图片广告
     */
    @POST("api/member/index/adInfo")
    Observable<Slide> getAdInfo(@HeaderMap Map<String, String> headerMap,
                                @Body SlideBody slideBody);


    /**
     * 获取商品详情
     */
    @POST("api/prod/prodDetail1")
    Observable<ProductDetail> getProductDetail(@HeaderMap Map<String, String> headerMap,
                                               @Body ProductDetailBody productDetailBody);

    /**
     * 搜索热词
     */
    @POST("api/member/index/recommandSearch")
    Observable<SearchKeyList> searchRecommend(@HeaderMap Map<String, String> headerMap,
                                              @Body BaseBody body);


    /**
     * 搜索商品
     */
    @POST("api/member/index/searchProd")
    Observable<ProductList> searchProducts(@HeaderMap Map<String, String> headerMap,
                                           @Body SearchBody searchBody);

    /**
     * 添加商品到购物车
     */
    @POST("api/cart/create")
    Observable<BaseWrap> createCart(@HeaderMap Map<String, String> headerMap,
                                    @Body AddToCarBody addToCarBody);

    /**
     * 查看购物车
     */
    @POST("api/cart/items")
    Observable<ShoppingCar> getCartItems(@HeaderMap Map<String, String> headerMap,
                                         @Body HotProductBody body);

    /**
     * 获取商品价格
     */
    @POST("api/cart/totalPrice")
    Observable<Deposits> getCartTotalPrice(@HeaderMap Map<String, String> headerMap,
                                           @Body CartPriceBody cartPriceBody);

    /**
     * 删除地址
     */
    @POST("api/member/mine/addressDelete")
    Observable<BaseWrap> deleteAddress(@HeaderMap Map<String, String> headerMap,
                                       @Body DeleteAddressBody deleteAddressBody);

    /**
     * 判断运费
     */
    @POST("api/order/expressFee1")
    Observable<ExpressFee> getExpressFee(@HeaderMap Map<String, String> headerMap,
                                         @Body FeeBody feeBody);

    /**
     * 选择运费
     */
    @POST("api/order/selectExpressFee")
    Observable<ExpressFeeFree> selectExpressFee(@HeaderMap Map<String, String> headerMap,
                                                @Body FeeFreeBody feeFreeBody);


    /**
     * 获取地址列表
     */
    @POST("api/member/mine/addressList")
    Observable<Address> getAddressList(@HeaderMap Map<String, String> headerMap,
                                       @Body DeleteBody deleteBody);


    /**
     * 首页分类
     */
    @POST("api/member/index/indexType")
    Observable<IndexType> getIndexTypes(@HeaderMap Map<String, String> headerMap,
                                        @Body HomeIndexBody homeIndexBody);

    /**
     * 商家维护的图片广告
     */
    @POST("api/member/index/indexImage")
    Observable<AllImageInfo> getIndexImages(@HeaderMap Map<String, String> headerMap,
                                            @Body AllImageListInfoBody allImageListInfoBody);


    /**
     * 黄金推广员申请状态
     */
    @POST("api/member/spoke/spokeStatus")
    Observable<SpokeStatus> getSpokeStatus(@HeaderMap Map<String, String> headerMap,
                                           @Body BaseBody baseBody);


    /**
     * 创建订单
     */
    @POST("api/order/cartSubmit")
    Observable<ResponseBody> submitCart(@HeaderMap Map<String, String> headerMap,
                                        @Body CarSubmitBody carSubmitBody);

    /**
     * 立即购买
     */
    @POST("api/order/buyNow")
    Observable<ResponseBody> buyNow(@HeaderMap Map<String, String> headerMap,
                                    @Body BuyNowBody buyNowBody);

    /**
     * 分期详情
     */
    @POST("api/order/stageDetails")
    Observable<Staging> getStagingDetails(@HeaderMap Map<String, String> headerMap,
                                          @Body StagingBody stagingBody);


    /**
     * 添加地址
     */
    @POST("api/member/mine/addressAdd")
    Observable<BaseWrap> addAddress(@HeaderMap Map<String, String> headerMap,
                                    @Body AddressBody addressBody);

    /**
     * 修改地址
     */
    @POST("api/member/mine/addressUpdate")
    Observable<BaseWrap> updateAddress(@HeaderMap Map<String, String> headerMap,
                                       @Body AddressBody addressBody);


    /**
     * 保存分享信息
     */
    @POST("api/member/mine/memberShareSave")
    Observable<ResponseBody> saveMemberShare(@HeaderMap Map<String, String> headerMap,
                                             @Body ShareBody shareBody);

    /**
     * 相关商品
     */
    @POST("api/prod/relateProd")
    Observable<RelateProd> getRelateProducts(@HeaderMap Map<String, String> headerMap,
                                             @Body RelateProdBody relateProdBody);

    /**
     * 保存订单分享信息
     */
    @POST("api/order/finishShareScore")
    Observable<OrderShareScore> finishOrderShareScore(@HeaderMap Map<String, String> headerMap,
                                                      @Body OrderShareScoreBody orderShareScoreBody);

    /**
     * 预约借款
     */
    @POST("api/prod/prodBook")
    Observable<BaseWrap> bookProduct(@HeaderMap Map<String, String> headerMap,
                                     @Body ProdBookBody prodBookBody);

    /**
     * 支付宝借款费用
     */
    @POST("api/order/rentFee")
    Observable<AliOrderString> getRentFee(@HeaderMap Map<String, String> headerMap,
                                          @Body RentBody rentBody);


    /**
     * 首页人气款
     */
    @POST("api/member/index/actPopularTop")
    Observable<ActTop> getActPopularTop(@HeaderMap Map<String, String> headerMap,
                                        @Body ActTopBody actTopBody);


    /**
     * 获取搜索历史
     */
    @POST("api/member/index/recentSearch")
    Observable<SearchKeyList> getRecentSearch(@HeaderMap Map<String, String> headerMap,
                                              @Body EasyBody easyBody);


    /**
     * 支付宝创建会员等级订单
     */
    @POST("api/pay/alipay/memberLevelAliPayment")
    Observable<AliOrderString> payMemberLevelAlipay(@HeaderMap Map<String, String> headerMap,
                                                    @Body LevelBody levelBody);

    /**
     * 支付宝创建会员等级订单，返回原始响应
     */
    @POST("api/pay/alipay/memberLevelAliPayment")
    Observable<ResponseBody> requestMemberLevelAliPayment(@HeaderMap Map<String, String> headerMap,
                                                          @Body EasyBody easyBody);

    /**
     * 会员卡可用优惠券
     */
    @POST("api/coupon/cardCoupons")
    Observable<RedPacket> getCardCoupons(@HeaderMap Map<String, String> headerMap,
                                         @Body BuyVipBody buyVipBody);


    /**
     * 微信创建会员等级订单
     */
    @POST("api/pay/wxpay/memberLevelWxPayment")
    Observable<WxPayParam> payMemberLevelWx(@HeaderMap Map<String, String> headerMap,
                                            @Body LevelBody levelBody);

    /**
     * 微信创建会员等级订单，返回原始响应
     */
    @POST("api/pay/wxpay/memberLevelWxPayment")
    Observable<ResponseBody> requestMemberLevelWxPayment(@HeaderMap Map<String, String> headerMap,
                                                         @Body EasyBody easyBody);

    /**
     * 支付宝支付保证金
     */
    @POST("api/order/buyProdDeposit")
    Observable<Deposit> payProdDeposit(@HeaderMap Map<String, String> headerMap,
                                       @Body BuyProdDeposit buyProdDeposit);


    /**
     * 支付宝支付保证金
     */
    @POST("api/order/cartProdDeposit")
    Observable<Deposits> payCartProdDeposit(@HeaderMap Map<String, String> headerMap,
                                            @Body CartProdDeposit cartProdDeposit);

    /**
     * 个人转型黄金推广员
     */
    @POST("api/member/spoke/applySpokeReward")
    Observable<SpokeApply> applySpokeReward(@HeaderMap Map<String, String> headerMap,
                                            @Body SpokeApplyBody spokeApplyBody);

    /**
     * 会员验证二维码
     */
    @POST("api/member/spoke/checkQrcode")
    Observable<SpokeApply> checkQrcode(@HeaderMap Map<String, String> headerMap,
                                       @Body SpokeApplyBody spokeApplyBody);

    /**
     * 选择推广奖励
     */
    @POST("api/member/spoke/selectReward")
    Observable<SpokeScore> selectSpokeReward(@HeaderMap Map<String, String> headerMap,
                                             @Body SpokeScoreBody spokeScoreBody);

    /**
     * 个人中心推广按钮佣金限默认提示
     */
    @POST("api/member/spoke/selectRecommend")
    Observable<SpokeRecommendType> selectSpokeRecommend(@HeaderMap Map<String, String> headerMap,
                                                        @Body SpokeScoreBody spokeScoreBody);

    /**
     * 佣金获取
     */
    @POST("api/member/spoke/rewardDetails")
    Observable<SpokeRecommendScoreDetail> getSpokeRewardDetails(@HeaderMap Map<String, String> headerMap,
                                                                @Body RecommendBody recommendBody);

    /**
     * 获取佣金收益日志
     */
    @POST("api/member/spoke/myTotalReward")
    Observable<SpokeReward> getSpokeTotalReward(@HeaderMap Map<String, String> headerMap,
                                                @Body BaseBody baseBody);


    /**
     * 业绩收益页面
     */
    @POST("api/member/spoke/recommendDetails")
    Observable<SpokeRecommend> getSpokeRecommendDetails(@HeaderMap Map<String, String> headerMap,
                                                        @Body RecommendBody recommendBody);

    /**
     * 佣金提现
     */
    @POST("api/member/drawcash/point/drawcash1")
    Observable<SpokeWithDraw> withdrawSpoke(@HeaderMap Map<String, String> headerMap,
                                            @Body SpokeWithDrawBody spokeWithDrawBody);


    /**
     * 邀请记录
     */
    @POST("api/member/spoke/myInvitePage")
    Observable<SpokeCode> getSpokeInvitePage(@HeaderMap Map<String, String> headerMap,
                                             @Body BaseBody baseBody);

    /**
     * 获取等级
     */
    @POST("api/member/spoke/myLevel")
    Observable<SpokeLevel> getSpokeLevel(@HeaderMap Map<String, String> headerMap,
                                         @Body BaseBody baseBody);


    /**
     * 提现记录
     */
    @POST("api/member/drawcash/point/drawcashDetail")
    Observable<SpokeWithDrawRecords> getWithdrawRecords(@HeaderMap Map<String, String> headerMap,
                                                        @Body SpokeWithDrawRecordsBody spokeWithDrawRecordsBody);


    /**
     * 优惠券数量和积分
     */
    @POST("api/member/mine/myCouponNumAndBeautyPoint")
    Observable<PacketAndPoint> getCouponNumAndPoint(@HeaderMap Map<String, String> headerMap,
                                                    @Body EasyBody easyBody);

    /**
     * 我的积分
     */
    @POST("api/member/mine/myMemberPoint")
    Observable<BaseWrap> getMyMemberPoint(@HeaderMap Map<String, String> headerMap,
                                          @Body EasyBody easyBody);

    /**
     * 保证金余额
     */
    @POST("api/deposit/balance")
    Observable<DepositNumber> getDepositBalance(@HeaderMap Map<String, String> headerMap,
                                                @Body BaseBody baseBody);

    /**
     * 免押金
     */
    @POST("api/member/mine/freeDeposit")
    Observable<Deposits> getFreeDeposit(@HeaderMap Map<String, String> headerMap,
                                        @Body EasyBody easyBody);

    /**
     * 购物车数量
     */
    @POST("api/cart/nums")
    Observable<CarNumber> getCartNums(@HeaderMap Map<String, String> headerMap,
                                      @Body EasyBody easyBody);

    /**
     * 扫码送卡申请
     */
    @POST("api/member/mine/codeReceiveCard")
    Observable<Activation> receiveCardByCode(@HeaderMap Map<String, String> headerMap,
                                             @Body UseBody useBody);

    /**
     * 会员卡信息
     */
    @POST("api/member/mine/memberCards")
    Observable<VipCard> getMemberCards(@HeaderMap Map<String, String> headerMap,
                                       @Body EasyBody easyBody);

    /**
     * 会员卡背景
     */
    @POST("api/member/mine/testMemberCards")
    Observable<VipCardBag> getMemberCardBag(@HeaderMap Map<String, String> headerMap,
                                            @Body VipCardBagBody vipCardBagBody);

    /**
     * 优惠券
     */
    @POST("api/coupon/list")
    Observable<RedPacket> getCouponList(@HeaderMap Map<String, String> headerMap,
                                        @Body PacketBody packetBody);

    /**
     * 可领优惠券
     */
    @POST("api/member/index/couponReceiveList")
    Observable<ShowPacketList> getCouponReceiveList(@HeaderMap Map<String, String> headerMap,
                                                    @Body EasyBody easyBody);

    /**
     * 删除购物车商品
     */
    @POST("api/cart/delete")
    Observable<BaseWrap> deleteCartItem(@HeaderMap Map<String, String> headerMap,
                                        @Body DeleteBody deleteBody);


    /**
     * 保存邀请
     */
    @POST("api/invite/memberInviteSave")
    Observable<ResponseBody> saveInvite(@HeaderMap Map<String, String> headerMap,
                                        @Body SaveShareBody saveShareBody);


    /**
     * 查找退货地址
     */
    @POST("api/order/returnInfo")
    Observable<AddressReturn> getReturnInfo(@HeaderMap Map<String, String> headerMap);


    /**
     * 保证金记录
     */
    @POST("api/deposit/page")
    Observable<DepositList> getDepositPage(@HeaderMap Map<String, String> headerMap,
                                           @Body SimpleBody simpleBody);

    /**
     * 添加分享标签
     */
    @POST("api/share/addShareLabel")
    Observable<HotTag> addShareLabel(@HeaderMap Map<String, String> headerMap,
                                     @Body TempBody tempBody);

    /**
     * 根据Id查分享信息
     */
    @POST("api/share/details")
    Observable<Comment> getShareDetails(@HeaderMap Map<String, String> headerMap,
                                        @Body MemberIdBody memberIdBody);

    /**
     * 保存分享评论
     */
    @POST("api/share/saveShareComment")
    Observable<BaseWrap> saveShareComment(@HeaderMap Map<String, String> headerMap,
                                          @Body CommentBody commentBody);

    /**
     * 获取租金信息
     */
    @POST("api/cart/rentFeeDesc")
    Observable<AliOrderString> getRentFeeDesc(@HeaderMap Map<String, String> headerMap,
                                              @Body MessageBody messageBody);

    /**
     * 发票信息
     */
    @POST("api/order/invoiceInfo")
    Observable<BaseWrap> getInvoiceInfo(@HeaderMap Map<String, String> headerMap,
                                        @Body EasyBody easyBody);

    /**
     * 查看关注用户分享列表
     */
    @POST("api/share/shareFollowPage")
    Observable<ShowProductList> getShareFollowPage(@HeaderMap Map<String, String> headerMap,
                                                   @Body SimpleBody simpleBody);

    /**
     * 优惠券
     */
    @POST("api/member/index/couponShow")
    Observable<ResponseBody> getCouponShow(@HeaderMap Map<String, String> headerMap,
                                           @Body EasyBody easyBody);

    /**
     * 银行卡列表
     */
    @POST("api/member/mine/bankList")
    Observable<BankCard> getBankList(@HeaderMap Map<String, String> headerMap,
                                     @Body BaseBody baseBody);

    /**
     * 删除浏览记录
     */
    @POST("api/member/mine/deleteReadHistory")
    Observable<BaseWrap> deleteReadHistory(@HeaderMap Map<String, String> headerMap,
                                           @Body EasyBody easyBody);

    /**
     * 浏览记录
     */
    @POST("api/member/mine/myReadHistoryPage")
    Observable<ScanHistory> getReadHistoryPage(@HeaderMap Map<String, String> headerMap,
                                               @Body SimpleBody simpleBody);

    /**
     * 注销用户
     */
    @POST("api/sys/cancellationUser")
    Observable<CancellationUser> cancelUser(@HeaderMap Map<String, String> headerMap,
                                            @Body CancellationUserBody cancellationUserBody);

    /**
     * 订单
     */
    @POST("api/order/page")
    Observable<OrderList> getOrderPage(@HeaderMap Map<String, String> headerMap,
                                       @Body OrderListBody orderListBody);

    /**
     * 订单数量
     */
    @POST("api/order/nums")
    Observable<ResponseBody> getOrderNums(@HeaderMap Map<String, String> headerMap,
                                          @Body OrderNumBody orderNumBody);

    /**
     * 取消订单
     */
    @POST("api/order/cancel")
    Observable<BaseWrap> cancelOrder(@HeaderMap Map<String, String> headerMap,
                                     @Body EasyBody easyBody);

    /**
     * 删除订单
     */
    @POST("api/order/delete")
    Observable<BaseWrap> deleteOrder(@HeaderMap Map<String, String> headerMap,
                                     @Body EasyBody easyBody);

    /**
     * 确认交易
     */
    @POST("api/order/confirmReceipt")
    Observable<BaseWrap> confirmReceipt(@HeaderMap Map<String, String> headerMap,
                                        @Body PayBody payBody);

    /**
     * 退款申请
     */
    @POST("api/order/refundApply")
    Observable<BaseWrap> applyRefund(@HeaderMap Map<String, String> headerMap,
                                     @Body RefundApply refundApply);

    /**
     * 退货申请
     */
    @POST("api/order/returnGoods")
    Observable<BaseWrap> returnGoods(@HeaderMap Map<String, String> headerMap,
                                     @Body BackProdBody backProdBody);

    /**
     * 添加发票信息
     */
    @POST("api/order/invoiceAdd")
    Observable<Invoice> addInvoice(@HeaderMap Map<String, String> headerMap,
                                   @Body InvoiceBody invoiceBody);

    /**
     * 修改发票信息
     */
    @POST("api/order/invoiceUpdate")
    Observable<Invoice> updateInvoice(@HeaderMap Map<String, String> headerMap,
                                      @Body InvoiceBody invoiceBody);

    /**
     * 查看发货时间
     */
    @POST("api/order/expressTime")
    Observable<OrderTime> getOrderExpressTime(@HeaderMap Map<String, String> headerMap,
                                              @Body OrderTimeBody orderTimeBody);

    /**
     * 退还保证金
     */
    @POST("api/deposit/returnDeposit")
    Observable<BaseWrap> returnDeposit(@HeaderMap Map<String, String> headerMap,
                                       @Body PayBody payBody);

    /**
     * 上传退货物流
     */
    @POST("api/order/expressReturn")
    Observable<ApiExpressReturn> submitExpressReturn(@HeaderMap Map<String, String> headerMap,
                                                     @Body ApiExpressReturnBody apiExpressReturnBody);

    /**
     * 修改登录密码
     */
    @POST("api/member/mine/updateLoginPassword")
    Observable<BaseWrap> updateLoginPassword(@HeaderMap Map<String, String> headerMap,
                                             @Body ResetTxPwdBody resetTxPwdBody);

    /**
     * 获取客户端版本号
     */
    @POST("api/member/mine/clientVersion")
    Observable<ClientVersion> getClientVersion(@HeaderMap Map<String, String> headerMap,
                                               @Body PlatformBody platformBody);

    /**
     * 获取销量最好分享数据
     */
    @POST("api/share/bestShareInfo")
    Observable<BestList> getBestShareList(@HeaderMap Map<String, String> headerMap,
                                          @Body BestListBody bestListBody);

    /**
     * 修改交易密码
     */
    @POST("api/member/mine/updateTxPassword")
    Observable<BaseWrap> updateTxPassword(@HeaderMap Map<String, String> headerMap,
                                          @Body ResetTxPwdBody resetTxPwdBody);

    /**
     * 设置交易密码
     */
    @POST("api/member/mine/saveTxPassword")
    Observable<BaseWrap> saveTxPassword(@HeaderMap Map<String, String> headerMap,
                                        @Body TxPasswordBody txPasswordBody);

    /**
     * 修改个人信息
     */
    @POST("api/member/mine/updateInfo")
    Observable<BaseWrap> updateProfile(@HeaderMap Map<String, String> headerMap,
                                       @Body ProfileBody profileBody);

    /**
     * 获取个人信息
     */
    @POST("api/member/mine/index")
    Observable<Profile> getProfile(@HeaderMap Map<String, String> headerMap,
                                   @Body BaseBody baseBody);

    /**
     * 获取分享列表
     */
    @POST("api/member/mine/mySharePage")
    Observable<ResponseBody> getMyShareList(@HeaderMap Map<String, String> headerMap,
                                            @Body ShareListBody shareListBody);

    /**
     * 首页热点借款
     */
    @POST("api/member/index/hotProds")
    Observable<HotProduct> getHotProducts(@HeaderMap Map<String, String> headerMap,
                                          @Body HotProductBody hotProductBody);

    /**
     * 获取热门的分享列表
     */
    @POST("api/share/shareInfosPage")
    Observable<ShowProductList> getShareInfosPage(@HeaderMap Map<String, String> headerMap,
                                                  @Body SimpleBody simpleBody);

    /**
     * 绑定银行卡
     */
    @POST("api/member/mine/bankAdd")
    Observable<BaseWrap> addBankCard(@HeaderMap Map<String, String> headerMap,
                                     @Body BankCardBody bankCardBody);

    /**
     * 删除银行卡
     */
    @POST("api/member/mine/bankDelete")
    Observable<BaseWrap> deleteBankCard(@HeaderMap Map<String, String> headerMap,
                                        @Body DeleteBody deleteBody);

    /**
     * 删除分享
     */
    @POST("api/share/deleteShareInfo")
    Observable<BaseWrap> deleteShareInfo(@HeaderMap Map<String, String> headerMap,
                                         @Body DeleteBody deleteBody);


    /**
     * 提交提现申请
     */
    @POST("api/member/drawcash/point/drawcash")
    Observable<BaseWrap> commitCash(@HeaderMap Map<String, String> headerMap,
                                    @Body CommitCashBody commitCashBody);

    /**
     * 微信统一下单
     */
    @POST("api/pay/wxpay/unifiedorder")
    Observable<WxPayParam> createWxUnifiedOrder(@HeaderMap Map<String, String> headerMap,
                                                @Body PayBody payBody);

    /**
     * 获取分享列表
     */
    @POST("api/share/myShareInfosPage")
    Observable<ShowProductList> getMyShareInfosPage(@HeaderMap Map<String, String> headerMap,
                                                    @Body SimpleBody simpleBody);

    /**
     * 收藏或者取消
     */
    @POST("api/prod/prodCollect")
    Observable<BaseWrap> collectProduct(@HeaderMap Map<String, String> headerMap,
                                        @Body LikeBody likeBody);

    /**
     * 获取收藏列表
     */
    @POST("api/member/mine/myCollectionPage")
    Observable<CollectProduct> getMyCollectionPage(@HeaderMap Map<String, String> headerMap,
                                                   @Body SimpleBody simpleBody);

    /**
     * 获取公共信息
     */
    @POST("api/member/index/commonInfo")
    Observable<CommonInfo> getCommonInfo(@HeaderMap Map<String, String> headerMap,
                                         @Body CommonInfoBody commonInfoBody);

    /**
     * 添加注册Id
     */
    @POST("api/jpush/push-registerid")
    Observable<BaseWrap> registerPush(@HeaderMap Map<String, String> headerMap,
                                      @Body JPushBody jPushBody);

    /**
     * 首页热销款
     */
    @POST("api/member/index/actInfoTop")
    Observable<ActTop> getActInfoTop(@HeaderMap Map<String, String> headerMap,
                                     @Body ActTopBody actTopBody);

    /**
     * 邀请股东优予豆
     */
    @POST("api/invite/invitePoint")
    Observable<Deposits> getInvitePoint(@HeaderMap Map<String, String> headerMap,
                                        @Body EasyBody easyBody);

    /**
     * 查询已邀请和关注股东记录
     */
    @POST("api/invite/memberInviteList")
    Observable<InviteList> getMemberInviteList(@HeaderMap Map<String, String> headerMap,
                                               @Body SimpleBody simpleBody);

    /**
     * 查询邀请记录
     */
    @POST("api/invite/memberInviteList")
    Observable<InviteList> getInviteList(@HeaderMap Map<String, String> headerMap,
                                         @Body InviteListBody inviteListBody);

    /**
     * 获取首页启动的广告信息
     */
    @POST("api/member/index/adMid")
    Observable<ActTop> getAdMid(@HeaderMap Map<String, String> headerMap,
                                @Body ActTopBody actTopBody);


    /**
     * 获取金豆变更记录
     */
    @POST("api/member/mine/memberPointRecord")
    Observable<UserPoint> getMemberPointRecord(@HeaderMap Map<String, String> headerMap,
                                               @Body SimpleBody simpleBody);


    /**
     * 保存分享
     */
    @POST("api/share/saveShareInfo")
    Observable<BaseWrap> saveShareInfo(@HeaderMap Map<String, String> headerMap,
                                       @Body ShowProductBody showProductBody);

    /**
     * 获取分享标签列表
     */
    @POST("api/share/findShareLabelList")
    Observable<HotTag> getShareLabelList(@HeaderMap Map<String, String> headerMap);

    /**
     * 查询物流
     */
    @POST("api/sf-express/route/query")
    Observable<LogInfo> queryExpressRoute(@HeaderMap Map<String, String> headerMap,
                                          @Body LogBody logBody);

    /**
     * 查询消息类型
     */
    @POST("api/member/message/typelist")
    Observable<MsgType> getMessageTypes(@HeaderMap Map<String, String> headerMap,
                                        @Body EasyBody easyBody);

    /**
     * 查询消息列表
     */
    @POST("api/member/message/list")
    Observable<MsgList> getMessageList(@HeaderMap Map<String, String> headerMap,
                                       @Body MessageTypeBody messageTypeBody);

    /**
     * 查看消息详情
     */
    @POST("api/member/message/detail")
    Observable<MsgDetail> getMessageDetail(@HeaderMap Map<String, String> headerMap,
                                           @Body DeleteBody deleteBody);

    /**
     * 猜你喜欢
     */
    @POST("api/member/index/guessLike")
    Observable<GuessLike> getGuessLike(@HeaderMap Map<String, String> headerMap,
                                       @Body SimpleBody simpleBody);

    /**
     * 关于我们
     */
    @POST("api/member/mine/aboutUs")
    Observable<AboutUs> getAboutUs(@HeaderMap Map<String, String> headerMap);

    /**
     * 芝麻信用记录
     */
    @POST("api/member/mine/mySeSameRecord")
    Observable<Credit> getSeSameRecord(@HeaderMap Map<String, String> headerMap,
                                       @Body EasyBody easyBody);

    /**
     * 是否开启芝麻信用
     */
    @POST("api/zhima/goAuth")
    Observable<CreditUrl> getZhimaAuthUrl(@HeaderMap Map<String, String> headerMap,
                                          @Body EasyBody easyBody);

    /**
     * 获取热点借款分页
     */
    @POST("api/member/index/actPopularPage")
    Observable<HotProductList> getHotProductPage(@HeaderMap Map<String, String> headerMap,
                                                 @Body HotProductBody hotProductBody);

    /**
     * 礼品卡商品列表
     */
    @POST("api/giftcard/giftCardGoodsList")
    Observable<PresentCard> getGiftCardGoods(@HeaderMap Map<String, String> headerMap);

    /**
     * 礼品卡广告
     */
    @POST("api/giftcard/adInfo")
    Observable<GiftCardAd> getGiftCardAd(@HeaderMap Map<String, String> headerMap);

    /**
     * 我的礼品卡
     */
    @POST("api/giftcard/list")
    Observable<MyPresentCard> getGiftCardList(@HeaderMap Map<String, String> headerMap,
                                              @Body GiftCardBody giftCardBody);

    /**
     * 礼品卡微信支付
     */
    @POST("api/giftcard/giftcardWxPayment")
    Observable<WxPayParam> payGiftCardWx(@HeaderMap Map<String, String> headerMap,
                                         @Body BuyGiftCardBody buyGiftCardBody);

    /**
     * 礼品卡支付宝支付
     */
    @POST("api/giftcard/giftcardAliPayment")
    Observable<AliOrderString> payGiftCardAlipay(@HeaderMap Map<String, String> headerMap,
                                                 @Body BuyGiftCardBody buyGiftCardBody);

    /**
     * 分享相关商品
     */
    @POST("api/share/shareRelatedProdList")
    Observable<RelativeProduct> getRelativeProducts(@HeaderMap Map<String, String> headerMap,
                                                    @Body RelativeProductBody relativeProductBody);

    /**
     * 查询自提信息
     */
    @POST("api/order/selfShipQuery")
    Observable<SelfGet> querySelfShip(@HeaderMap Map<String, String> headerMap,
                                      @Body SelfGetBody selfGetBody);

    /**
     * 领取会员
     */
    @POST("api/member/index/receiveMember")
    Observable<ReceiveMember> receiveMember(@HeaderMap Map<String, String> headerMap,
                                            @Body ReceiveMemberBody receiveMemberBody);

    /**
     * 请求指定地址
     */
    @GET
    Observable<ResponseBody> fetchUrl(@Url String url);

    /**
     * 分享打赏
     */
    @POST("api/share/shareReward")
    Observable<BaseWrap> rewardShare(@HeaderMap Map<String, String> headerMap,
                                     @Body RewardBody rewardBody);


    /**
     * 查询自助下单视频是否存在
     */
    @POST("api/share/getVideoPath")
    Observable<ResponseBody> getVideoPath(@HeaderMap Map<String, String> headerMap);

    /**
     * 顶部选项类型
     */
    @POST("api/sys/typelist")
    Observable<Style> getStyleTypes(@HeaderMap Map<String, String> headerMap, @Body Group group);


    /**
     * 支付宝支付会员费
     */
    @POST("api/pay/alipay/pay")
    Observable<ResponseBody> payAlipay(@HeaderMap Map<String, String> headerMap, @Body PayBody payBody);

    /*
   *  查看关注用户
   */
    @POST("api/member/mine/myFollowPage")
    Observable<FollowList> getMyFollowPage(@HeaderMap Map<String, String> headerMap, @Body SimpleBody simpleBody);

    /*
  *  关注其他用户
  */
    @POST("api/share/shareFollow")
    Observable<BaseWrap> followShare(@HeaderMap Map<String, String> headerMap, @Body FollowBody followBody);

    /*
  *  点赞列表
  */
    @POST("api/share/shareLikeList")
    Observable<LikeList> getShareLikeList(@HeaderMap Map<String, String> headerMap, @Body LikeBeautyBody likeBeautyBody);
}
