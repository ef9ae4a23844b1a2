package com.solraria.api;

/**
 * Server addresses and shared request values.
 * The base URL is a setting (system property "solraria.api.base"); every API URL sits under
 * {@code <base>/api/v121/}.
 */
public class ApiServer {

    // base URL (scheme + host[:port], no trailing slash); also the host of relative web pages
    public static final String apiwebview = System.getProperty("solraria.api.base", "http://localhost:8080");

    // WeChat open platform app id
    public static final String APP_ID = System.getProperty("solraria.wechat.appid", "wx0000000000000000");
    // page size of every paged list
    public static final int pagessize = 10;
    // token sent by the calls made before login
    public static String token = "";
    // id of the order being paid
    public static String orderid = "";
    // tab of the find page (0 questions and answers, 1 micro-community)
    public static int findfragmenttype = 0;

    // users: login, sms code, register, profile, feedback, certification, upload, trace, points, wallet
    public static final String USERSLOGIN = apiwebview + "/api/v121/users/login";
    public static final String USERSSMSCODE = apiwebview + "/api/v121/users/sms-code";
    public static final String USERSREGISTER = apiwebview + "/api/v121/users/register";
    public static final String USERSCURRENT = apiwebview + "/api/v121/users/current";
    public static final String USERSHASNEWERMSG = apiwebview + "/api/v121/users/has-newer-msg";
    public static final String USERSSUBMITFEEDBACK = apiwebview + "/api/v121/users/feedback";
    public static final String USERSAPPLYIDCARDCERTIFICATE = apiwebview + "/api/v121/users/idcard-certificate";
    public static final String USERSUPLOADBATCHIMAGES = apiwebview + "/api/v121/users/upload-batch-images";
    public static final String USERSTRACE = apiwebview + "/api/v121/users/trace";
    public static final String USERSMYPOINTS = apiwebview + "/api/v121/users/my-points";
    public static final String USERSWALLET = apiwebview + "/api/v121/users/wallet";
    public static final String USERSWITHDRAWALACCOUNT = apiwebview + "/api/v121/users/withdrawal-account";

    // addresses
    public static final String POSTUSERSADDRESSES = apiwebview + "/api/v121/users/addresses/add";
    public static final String PUTUSERSADDRESSES = apiwebview + "/api/v121/users/addresses/update";
    public static final String DELETEUSERSADDRESSES = apiwebview + "/api/v121/users/addresses/delete/";

    // home, shop, channels, categories, projects
    public static final String HOME = apiwebview + "/api/v121/home";
    public static final String SHOPEXHOME = apiwebview + "/api/v121/shopex/home";
    public static final String FEATUREDPROJECT = apiwebview + "/api/v121/shopex/featured-projects";
    public static final String CHANNEL = apiwebview + "/api/v121/channel/";
    public static final String CATEGORIESTREE = apiwebview + "/api/v121/categories/tree";
    public static final String ORGANITEMS = apiwebview + "/api/v121/organ-items";

    // organs
    public static final String ORGAN = apiwebview + "/api/v121/organ/";
    public static final String ORGANS = apiwebview + "/api/v121/organs";
    public static final String QUERYORGANSBYCATEGORYIDUSINGGET = apiwebview + "/api/v121/organs/by-category";
    public static final String ORGANSCASES = apiwebview + "/api/v121/organs/cases";
    public static final String ORGANQUERYPROJECTNAME = apiwebview + "/api/v121/organs/query-project-name";
    public static final String USERSORGANCOMMENTS = apiwebview + "/api/v121/users/organ-comments";

    // overseas special
    public static final String FOREIGNITEMQUERYCATEGORYBANNERBYCOUNTRYID = apiwebview + "/api/v121/foreign-items/category-banners";
    public static final String FOREIGNITEMQUERYCATEGORYCOUNTRYID = apiwebview + "/api/v121/foreign-items/categories";
    public static final String CASESHOME = apiwebview + "/api/v121/cases/home";
    public static final String CASESLIST = apiwebview + "/api/v121/cases/list";
    public static final String FOUNDINDEX = apiwebview + "/api/v121/found/index";
    public static final String FOUNDNORMALNEWS = apiwebview + "/api/v121/found/normal-news";
    public static final String FOUNDEXPERIENCE = apiwebview + "/api/v121/found/experience";
    public static final String MINIAPPQUICKSEARCH = apiwebview + "/api/v121/miniapp/quick-search";

    // orders, payment, order reviews
    public static final String ORDERSCONFIRMMAKEORDER = apiwebview + "/api/v121/orders/confirm-make-order";
    public static final String ORDERSUNIFYORDER = apiwebview + "/api/v121/orders/unify-order";
    public static final String ORDERSUSERSORDERS = apiwebview + "/api/v121/orders/users-orders";
    public static final String GETORDERSUSERSORDERS = apiwebview + "/api/v121/orders/detail";
    public static final String PUTORDERSORDERS = apiwebview + "/api/v121/orders/update";
    public static final String DELETEORDERSORDERS = apiwebview + "/api/v121/orders/delete/";
    public static final String ORDERSCANCELREFUND = apiwebview + "/api/v121/orders/cancel-refund";
    public static final String USERSORDERCOMMENTS = apiwebview + "/api/v121/users/order-comments";
    public static final String USERSORDERSUBMITCOMMENT = apiwebview + "/api/v121/users/order-comments/submit";

    // coupons, points mall, missions, sign-in
    public static final String ITEMSCOUPONS = apiwebview + "/api/v121/coupons/item-coupons";
    public static final String USERSCOUPONS = apiwebview + "/api/v121/coupons/users-coupons";
    public static final String COUPONDELIVERYCOUPON = apiwebview + "/api/v121/coupons/delivery";
    public static final String ACTIVITIESMISSIONINFO = apiwebview + "/api/v121/activities/mission-info";
    public static final String INTEGRALPRODUCTLIST = apiwebview + "/api/v121/integral/products";
    public static final String INTEGRALPRODUCTDETAIL = apiwebview + "/api/v121/integral/product-detail";
    public static final String INTEGRALPRODUCTORDEREXCHANGELIST = apiwebview + "/api/v121/integral/exchange-orders";
    public static final String EVERYDAYSIGNINFO = apiwebview + "/api/v121/everyday-sign/info";
    public static final String EVERYDAYSIGNSUBMIT = apiwebview + "/api/v121/everyday-sign/submit";

    // find: micro-community news (detail: apiwebview + "/api/v121/news/" + id)
    public static final String NEWS = apiwebview + "/api/v121/news";

    // find: circle (timeline) posts
    public static final String TIMELINES = apiwebview + "/api/v121/timelines";
    public static final String TIMELINE = apiwebview + "/api/v121/timeline";
    public static final String TIMELINESUBMITTIMELINE = apiwebview + "/api/v121/timelines/submit";
    public static final String TIMELINEQUERYTOPICDICT = apiwebview + "/api/v121/timelines/topic-dict";
    public static final String TIMELINEDELETE = apiwebview + "/api/v121/timelines/delete";

    // find: questions and answers
    public static final String QUESTIONLIST = apiwebview + "/api/v121/questions";
    public static final String QUESTIONDETAIL = apiwebview + "/api/v121/question";
    public static final String QUESTIONDELETE = apiwebview + "/api/v121/questions/delete";
    public static final String SUBMITSUBMIT = apiwebview + "/api/v121/questions/submit";
    public static final String QAGROUND = apiwebview + "/api/v121/qaground";
    public static final String QAGROUNDSUBMITQUESTION = apiwebview + "/api/v121/questions/qaground-submit";
    public static final String QUESTIONSQAGROUNDDELETE = apiwebview + "/api/v121/questions/qaground-delete";

    // search
    public static final String SEARCHTEXT = apiwebview + "/api/v121/search/text";
    public static final String SEARCHPOPULARORGANANDPROJECT = apiwebview + "/api/v121/search/popular";

    // attention (follow), collect, zan (like), interactions
    public static final String USERSSUBMITATTENTION = apiwebview + "/api/v121/users/attention/submit";
    public static final String USERSDELETEATTENTION = apiwebview + "/api/v121/users/attention/delete";
    public static final String USERSATTENTIONLIST = apiwebview + "/api/v121/users/attention/list";
    public static final String USERSCOLLECTS = apiwebview + "/api/v121/users/collects";
    public static final String USERSDELETECOLLECT = apiwebview + "/api/v121/users/collects/delete";
    public static final String USERSSUBMITZAN = apiwebview + "/api/v121/users/zan/submit";
    public static final String USERSDELETEZAN = apiwebview + "/api/v121/users/zan/delete";
    public static final String USERSMYINTERACTS = apiwebview + "/api/v121/users/my-interacts";

    // comments and replies
    public static final String USERSTIMELINECOMMENTS = apiwebview + "/api/v121/users/timeline-comments";
    public static final String USERSTIMELINESUBMITCOMMENT = apiwebview + "/api/v121/users/timeline-comments/submit";
    public static final String USERSQAPOSTCOMMENTS = apiwebview + "/api/v121/users/qa-comments";
    public static final String USERSQASUBMITCOMMENT = apiwebview + "/api/v121/users/qa-comments/submit";
    public static final String MICROPOSTCOMMENTS = apiwebview + "/api/v121/micropost/comments";
    public static final String USERSCOMMENTSREPAYS = apiwebview + "/api/v121/users/comments/reply";
    public static final String USERSCOMMENTDELCOMMENT = apiwebview + "/api/v121/users/comments/delete";
    public static final String USERSCOMMENTDELCOMMENTREPLY = apiwebview + "/api/v121/users/comments/delete-reply";

    // cloud shopkeeper: share statistics, customers, promotion
    public static final String SHAREMYHOME = apiwebview + "/api/v121/share/my-home";
    public static final String SHAREMYSTATS = apiwebview + "/api/v121/share/my-stats";
    public static final String SHAREMYINVITEUSERDAYSTATS = apiwebview + "/api/v121/share/invite-user-day-stats";
    public static final String SHAREMYINVITEUSERMONTHSTATS = apiwebview + "/api/v121/share/invite-user-month-stats";
    public static final String SHARECONSUMERMANAGE = apiwebview + "/api/v121/share/consumer-manage";
    public static final String SHAREMYPROMOTIONFLOW = apiwebview + "/api/v121/share/promotion-flow";
    public static final String SHAREPROJECTREPO = apiwebview + "/api/v121/share/project-repo";

    // app versions
    public static final String CMVERSIONS = apiwebview + "/api/v121/cm/versions";

    // red bag campaign
    public static final String REDBAGVIEW15S = apiwebview + "/api/v121/redbag/view-15s";
    public static final String REDBAGGRADIENTACTIVITYUSERVO2 = apiwebview + "/api/v121/redbag/gradient-activity-user";

    // screens added later
    // password reset: {mobile, code, password} (ForgetPasswordActivity)
    public static final String USERSRESETPASSWORD = apiwebview + "/api/v121/users/reset-password";
    // WeChat auth code to openId: GET {code} -> data.openId (wxapi.WXEntryActivity)
    public static final String USERSWECHATOPENID = apiwebview + "/api/v121/users/wechat-openid";
    // notices: {current, size} -> data.records (MessageActivity)
    public static final String USERSNOTICES = apiwebview + "/api/v121/users/notices";
    // answer a question: {parentId, content, images} (PostAnswerActivity)
    public static final String QAGROUNDSUBMIT = apiwebview + "/api/v121/qaground/submit";
    // case detail (+ "/" + id) and its comments {q:{toId}, current, size} (CasesDetailsActivity)
    public static final String CASE = apiwebview + "/api/v121/case";
    public static final String USERSCASECOMMENTS = apiwebview + "/api/v121/users/case-comments";
    // shipping addresses of the user: GET {} -> data array of AddressListInfo (AddressListActivity, ConfirmOrderActivity)
    public static final String USERSADDRESSES = apiwebview + "/api/v121/users/addresses";
    // exchange points for a mall product: POST {productId, addressId} (ConfirmOrderActivity)
    public static final String INTEGRALPRODUCTEXCHANGE = apiwebview + "/api/v121/integral/exchange";
    // cloud shopkeeper wallet turnover: GET {current, size} -> data.records of AccountTurnoverInfo (MyWalletActivity)
    public static final String SHAREACCOUNTTURNOVER = apiwebview + "/api/v121/share/account-turnover";
    // withdraw to the bound Alipay account: POST {type, amount, receiptNumber} (AlipayWithdrawalActivity)
    public static final String USERSWITHDRAWAL = apiwebview + "/api/v121/users/withdrawal";
    // overseas special home: GET {countryId} -> data {ballData:[{title}], organs:{records}} (OverseasSpecialActivity)
    public static final String FOREIGNHOME = apiwebview + "/api/v121/foreign-items/home";
}
