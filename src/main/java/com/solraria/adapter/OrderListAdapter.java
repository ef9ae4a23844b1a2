/*
 * Binds order records to rows of a list, using one shared item layout, and turns each order's
 * status code into a status label, two action buttons and a tap target for the whole row. The
 * adapter registers itself as its own data source in the constructor, so its list field is what
 * loadData returns and what rows are bound from. A button press does one of three things: it opens
 * a screen directly with the order id, it shows a confirm dialog that leads to deleteorder, or it
 * is passed out through the OnOrder listener, which the host must set. deleteorder sends a delete
 * request and, when the response code is "200", drops that row from the list and refreshes.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.CancelTransactionOrderActivity;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.PendingOrderActivity;
import com.solraria.activity.PostReviewActivity;
import com.solraria.activity.RefundFailedActivity;
import com.solraria.activity.RefundSuccessfullyActivity;
import com.solraria.activity.RequestARefundActivity;
import com.solraria.activity.ToBePaidOrderActivity;
import com.solraria.activity.TransactionCompleteActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.IDLAdapter;
import com.solraria.model.OrderInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the adapter and as its own DataSource; the row binding and the list, layout and
 * index lookups are all overridden here against the single data field.
 */
public class OrderListAdapter extends IDLAdapter implements IDLAdapter.DataSource {

    /**
     * Backing list for every row. setData may replace it with the caller's own list, deleteorder
     * removes entries from it by position, and destroy sets it to null.
     */
    private List<OrderInfo> data = new ArrayList<OrderInfo>();
    private final Context context;
    private Activity activity;
    /**
     * Receives the cancel, pay, cancel-refund and buy-again actions. The click handlers call it
     * without a null check, so it must be set before any of those buttons can be tapped.
     */
    private OnOrder onorder;
    /**
     * One progress dialog, created once here and reused by every delete request.
     */
    private CustomProgressDialog customProgressDialog;

    public OrderListAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        // Registering this instance as the data source makes loadData, getLayoutResId and
        // getDataIndex below the providers handed to the base class.
        setDataSource(this);
    }


    public OnOrder getOnOrder() {
        return onorder;
    }

    public void setOnOrder(OnOrder onorder) {
        this.onorder = onorder;
    }

    /**
     * Fills one row from an OrderInfo. The fixed fields come first, then one branch per status
     * code sets the label, both button texts, colors, backgrounds and click handlers, and last a
     * row-wide click opens a detail screen chosen by the same code. A null item leaves the view
     * untouched. i is copied into a final position so the anonymous listeners can capture it; it
     * is the row index at bind time, and it is what deleteorder and OnOrder receive.
     */
    @Override
    public void refreshConvertViewWithData(int i, View convertView, Object item) {
        if (item != null) {
            final OrderInfo orderInfo = (OrderInfo) item;
            final int position = i;
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_paystatus = (TextView) convertView.findViewById(R.id.tv_paystatus);
            TextView tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            TextView tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            CustomRoundAngleImageView iv_product = (CustomRoundAngleImageView) convertView.findViewById(R.id.iv_product);

            TextView tv_button1 = (TextView) convertView.findViewById(R.id.tv_button1);
            TextView tv_button2 = (TextView) convertView.findViewById(R.id.tv_button2);

            // The "" + prefix turns a null name or project name into the text "null" instead of
            // passing null to setText.
            tv_name.setText("" + orderInfo.getOrganizationName());
            tv_description.setText("" + orderInfo.getProjectName());
            // Shows the earnest price beside the quantity; for a quantity of 2 the row shows the
            // earnest price with "X2" next to it, and no total is computed.
            tv_price.setText("￥ " + NumUtils.doubleToString(orderInfo.getEarnestPrice()));
            tv_num.setText("X" + orderInfo.getQuantity());
            // Glide loads the thumbnail URL into the rounded image view and ties the request to
            // the activity's lifecycle; a null thumbnail becomes the text "null" as the URL.
            Glide.with(activity).load("" + orderInfo.getProjectThumbnail()).into(iv_product);

            // Status: 0 unpaid, 1 unused, 2 completed, 3 cancelled, 4 refunding, 5 refunded, 6 refund failed
            if ("0".equals(orderInfo.getStatus())) {
                // Unpaid: both buttons go out to the listener, each with its own label as the
                // action name and with the order id. The host tells cancel from pay by comparing
                // these strings.
                tv_paystatus.setText("待支付");
                tv_paystatus.setTextColor(context.getResources().getColor(R.color.c_F02C0E));

                tv_button1.setText("取消订单");
                tv_button1.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button1.setBackgroundResource(R.drawable.order_hui_shape);
                tv_button2.setText("付款");
                tv_button2.setTextColor(context.getResources().getColor(R.color.c_F02C0E));
                tv_button2.setBackgroundResource(R.drawable.order_red_shape);

                tv_button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onorder.OrderState("取消订单", "" + orderInfo.getId(), position);
                    }
                });

                tv_button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onorder.OrderState("付款", "" + orderInfo.getId(), position);
                    }
                });

            } else if ("1".equals(orderInfo.getStatus())) {
                // Unused: both buttons open screens directly, without the listener. Refund opens
                // the refund request screen, and the second button opens the same pending-order
                // screen that a row tap opens, each with the order id under "id".
                tv_paystatus.setText("待使用");
                tv_paystatus.setTextColor(context.getResources().getColor(R.color.c_08C7AD));

                tv_button1.setText("申请退款");
                tv_button1.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button1.setBackgroundResource(R.drawable.order_hui_shape);
                tv_button2.setText("查看券码");
                tv_button2.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button2.setBackgroundResource(R.drawable.order_hui_shape);


                tv_button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String ids = orderInfo.getId();
                        Intent intent = new Intent(context, RequestARefundActivity.class);
                        intent.putExtra("id", "" + ids);
                        activity.startActivity(intent);
                        // The enter-from-right and exit-to-left animation pair follows every
                        // startActivity in this adapter, so all order screens slide in the same
                        // way.
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                    }
                });

                tv_button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String ids = orderInfo.getId();
                        Intent intent = new Intent(context, PendingOrderActivity.class);
                        intent.putExtra("id", "" + ids);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                    }
                });

            } else if ("2".equals(orderInfo.getStatus())) {

                // Completed: the first button deletes after confirmation, and what the second
                // button does depends on whether the order has a comment time.
                tv_paystatus.setText("交易成功");
                tv_paystatus.setTextColor(context.getResources().getColor(R.color.c_333333));

                tv_button1.setText("删除订单");
                tv_button1.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button1.setBackgroundResource(R.drawable.order_hui_shape);
                tv_button2.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button2.setBackgroundResource(R.drawable.order_hui_shape);
                tv_button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In all four delete dialogs the negative button carries the confirm label
                        // and is the one that deletes; the positive button carries the cancel
                        // label and only dismisses. Cancelable is false, so the dialog closes only
                        // through these two buttons.
                        final AlertDialog alertDialog = new AlertDialog(activity).builder();
                        alertDialog.setGone().setCancelable(false).setTitle("提示")
                                .setMsg("您确定删除订单?")
                                .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        // position is the index captured when this row was bound;
                                        // deleteorder removes that index once the server reports
                                        // success.
                                        deleteorder("" + orderInfo.getId(), position);

                                    }
                                }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        }).show();
                    }
                });


                // TextUtils.isEmpty is true for a null as well as for an empty comment time, and
                // in either case the button opens the review screen with the order id. Any
                // non-empty value shows the reviewed label instead.
                if (TextUtils.isEmpty(orderInfo.getCommentTime())) {
                    tv_button2.setText("评价");
                    tv_button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, PostReviewActivity.class);
                            intent.putExtra("id", "" + orderInfo.getId());
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                        }
                    });

                } else {
                    tv_button2.setText("已评价");
                    // The listener is cleared and then clickable is set to false, because
                    // setOnClickListener on a View also makes it clickable. When this view is
                    // later bound to an unreviewed order, the review branch's setOnClickListener
                    // makes it clickable again.
                    tv_button2.setOnClickListener(null);
                    tv_button2.setClickable(false);
                }

            } else if ("3".equals(orderInfo.getStatus())) {

                // Cancelled: the first button deletes after confirmation and the second button is
                // buy again.
                tv_paystatus.setText("交易取消");
                tv_paystatus.setTextColor(context.getResources().getColor(R.color.c_333333));

                tv_button1.setText("删除订单");
                tv_button1.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button1.setBackgroundResource(R.drawable.order_hui_shape);

                tv_button2.setText("再次购买");
                tv_button2.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button2.setBackgroundResource(R.drawable.order_hui_shape);

                tv_button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog alertDialog = new AlertDialog(activity).builder();
                        alertDialog.setGone().setCancelable(false).setTitle("提示")
                                .setMsg("您确定删除订单?")
                                .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        deleteorder("" + orderInfo.getId(), position);

                                    }
                                }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        }).show();
                    }
                });

                tv_button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buy again passes the project id, not the order id, so the meaning of the
                        // listener's id argument depends on the action string.
                        onorder.OrderState("再次购买", "" + orderInfo.getProjectId(), position);

                    }
                });

            } else if ("4".equals(orderInfo.getStatus())) {
                // Refunding: the first button sends the cancel-refund action with the order id to
                // the listener; the second is buy again with the project id, as in the other
                // states.
                tv_paystatus.setText("退款中");
                tv_paystatus.setTextColor(context.getResources().getColor(R.color.c_333333));

                tv_button1.setText("取消退款");
                tv_button1.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button1.setBackgroundResource(R.drawable.order_hui_shape);

                tv_button2.setText("再次购买");
                tv_button2.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button2.setBackgroundResource(R.drawable.order_hui_shape);

                tv_button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onorder.OrderState("取消退款", "" + orderInfo.getId(), position);
                    }
                });

                tv_button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onorder.OrderState("再次购买", "" + orderInfo.getProjectId(), position);

                    }
                });

            } else if ("5".equals(orderInfo.getStatus())) {
                // Refunded: same buttons and handlers as the cancelled state; only the status
                // label differs.
                tv_paystatus.setText("退款成功");
                tv_paystatus.setTextColor(context.getResources().getColor(R.color.c_333333));

                tv_button1.setText("删除订单");
                tv_button1.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button1.setBackgroundResource(R.drawable.order_hui_shape);

                tv_button2.setText("再次购买");
                tv_button2.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button2.setBackgroundResource(R.drawable.order_hui_shape);

                tv_button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog alertDialog = new AlertDialog(activity).builder();
                        alertDialog.setGone().setCancelable(false).setTitle("提示")
                                .setMsg("您确定删除订单?")
                                .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        deleteorder("" + orderInfo.getId(), position);

                                    }
                                }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        }).show();
                    }
                });

                tv_button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onorder.OrderState("再次购买", "" + orderInfo.getProjectId(), position);

                    }
                });


            } else if ("6".equals(orderInfo.getStatus())) {
                // Refund failed: again the same buttons and handlers as the cancelled state, with
                // its own status label.
                tv_paystatus.setText("退款失败");
                tv_paystatus.setTextColor(context.getResources().getColor(R.color.c_333333));

                tv_button1.setText("删除订单");
                tv_button1.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button1.setBackgroundResource(R.drawable.order_hui_shape);

                tv_button2.setText("再次购买");
                tv_button2.setTextColor(context.getResources().getColor(R.color.c_333333));
                tv_button2.setBackgroundResource(R.drawable.order_hui_shape);

                tv_button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog alertDialog = new AlertDialog(activity).builder();
                        alertDialog.setGone().setCancelable(false).setTitle("提示")
                                .setMsg("您确定删除订单?")
                                .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        deleteorder("" + orderInfo.getId(), position);

                                    }
                                }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        }).show();
                    }
                });
                tv_button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onorder.OrderState("再次购买", "" + orderInfo.getProjectId(), position);

                    }
                });
            }

            // A tap anywhere on the row opens a detail screen chosen from the status code, read
            // when the tap happens. The raw id goes under "id" without the "" + prefix the buttons
            // use, so a null id stays null. Codes 4 and 5 share one screen and are told apart by
            // the "title" extra, which carries the matching status label.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(orderInfo.getStatus())) {
                        String ids = orderInfo.getId();
                        Intent intent = new Intent(context, ToBePaidOrderActivity.class);
                        intent.putExtra("id", ids);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                    } else if ("1".equals(orderInfo.getStatus())) {
                        String ids = orderInfo.getId();
                        Intent intent = new Intent(context, PendingOrderActivity.class);
                        intent.putExtra("id", ids);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                    } else if ("2".equals(orderInfo.getStatus())) {
                        String ids = orderInfo.getId();
                        Intent intent = new Intent(context, TransactionCompleteActivity.class);
                        intent.putExtra("id", ids);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                    } else if ("3".equals(orderInfo.getStatus())) {
                        String ids = orderInfo.getId();
                        Intent intent = new Intent(context, CancelTransactionOrderActivity.class);
                        intent.putExtra("id", ids);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                    } else if ("4".equals(orderInfo.getStatus())) {
                        String ids = orderInfo.getId();
                        Intent intent = new Intent(context, RefundSuccessfullyActivity.class);
                        intent.putExtra("title", "退款中");
                        intent.putExtra("id", ids);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                    } else if ("5".equals(orderInfo.getStatus())) {
                        String ids = orderInfo.getId();
                        Intent intent = new Intent(context, RefundSuccessfullyActivity.class);
                        intent.putExtra("title", "退款成功");
                        intent.putExtra("id", ids);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                    } else if ("6".equals(orderInfo.getStatus())) {
                        String ids = orderInfo.getId();
                        Intent intent = new Intent(context, RefundFailedActivity.class);
                        intent.putExtra("id", ids);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);

                    }
                }
            });

        }
    }


    /**
     * Deletes an order on the server and, on success, removes it from the list. id is appended to
     * the delete endpoint path, and position must still point at the same order in data when the
     * response arrives, since the row is removed by index. Example: deleting position 2 of 5
     * removes index 2 and leaves 4 orders; the rebind then gives the rows after it positions 2 and
     * 3 in their new listeners.
     */
    private void deleteorder(String id, final int position) {
        // The isShowing check avoids a second show call while a delete is already running; both
        // callbacks dismiss the dialog.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        String jsonstr;
        Map<String, Object> map = new HashMap<String, Object>();
        Gson gson = new Gson();
        // Gson writes the empty map as "{}" and fastjson parses that back, so paramsMap is an
        // empty map. The call carries only the id in the path, the session token and these empty
        // params.
        jsonstr = gson.toJson(map);
        @SuppressWarnings("unchecked")
        Map<String, Object> paramsMap = (Map<String, Object>) JSON.parse(String.valueOf(jsonstr));

        // The session token is read from the Session singleton at the moment the request is made.
        MyOkHttp.get().delete(activity, ApiServer.DELETEORDERSORDERS + id, Session.getInstance().getToken(), paramsMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The result is decided by the string "code" field of the body. getString throws
                // JSONException when that field is absent, which onSuccess declares.
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(activity, "订单删除成功", Toast.LENGTH_SHORT).show();
                    // The row is removed at the captured position, and notifyDataSetChanged then
                    // makes the list rebind with fresh positions.
                    data.remove(position);
                    notifyDataSetChanged();
                } else if (code.equals("1004")) {
                    // Code "1004" shows a toast and goes to the login screen with "isfinish" set
                    // to "true" in the bundle; the row stays in the list.
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's "msg" text and leaves the list as it was.
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            // On failure the progress dialog is hidden and a generic toast is shown; the list is
            // not changed.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so every change made by setData, addDatas and
     * deleteorder is what the next load sees.
     */
    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }

    /**
     * Empties the current list, then, for a non-null argument, holds the caller's list itself.
     * Later changes to that list by the caller, or by addDatas and deleteorder here, are therefore
     * shared. For null the emptied list is kept, which shows no rows. Because clear runs on the
     * old list first, a list passed in earlier through setData is emptied for its owner too.
     */
    public void setData(List<OrderInfo> data) {
        this.data.clear();
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Appends to whatever list is held, which is how further pages are added; null is ignored.
     * This method does not call notifyDataSetChanged itself.
     */
    public void addDatas(List<OrderInfo> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * After destroy the list is null, so loadData returns null and setData or addDatas would
     * throw; the adapter must not be used again.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    /**
     * Every row uses the same item layout, whatever its index.
     */
    @Override
    public int getLayoutResId(int idx) {
        return R.layout.order_listview_item;
    }

    /**
     * Maps a key directly to the same data index, so row i binds the i-th order.
     */
    @Override
    public int getDataIndex(int key) {
        return key;
    }

    /**
     * Callback for row actions. glystatus is the button's label text, id is the order id (or the
     * project id for buy again), and pos is the row index at bind time.
     */
    public interface OnOrder {
        void OrderState(String glystatus, String id, int pos);
    }

}
