/*
 * Shows a modal dialog listing the send status of a data row and each image row, with a header
 * title and animated image naming what is being sent. The constructor creates a SendStatePresenter
 * with the image count; onCreate builds the views, wires the adapter and then has the presenter
 * refresh, which pushes the initial states into the list and header. Later progress arrives
 * through setStates, and the presenter calls back into this class as its MainView.
 */
package com.valvatec.safariar.valvatec.dialog.send_data_and_images_to_server;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import toast.ToastUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import ir.valvatec.dcfontview.DCTextView;

import java.util.List;

public class SendDataDialog extends Dialog implements SendDataAndImagesInterface.MainView {

    private SendStatePresenter presenter;
    private SendStateAdapter adapter;

    private RecyclerView recyclerView;

    private DCTextView titleText ;
    private ImageView gifView;
    /**
     * Counts back presses for the life of the dialog; it is never reset.
     */
    private int backPressCount = 0;


    public SendDataDialog(Context context, int imageCount) {
        super(context);
        this.presenter = new SendStatePresenter(this,imageCount);

    }
    private void setupList(){
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Keys are consumed; every other back press shows a hint instead of closing.
                if (keyCode ==  KeyEvent.KEYCODE_BACK) {
                    // The first press makes the count 1 and shows the hint, the second makes it 2
                    // and stays silent, the third shows it again.
                    backPressCount++;
                    if(backPressCount%2==1)
                        ToastUtils.show(getContext(),getContext().getString(ResourceIds2.back_press_while_sending), ToastUtils.STYLE,2);
                }
                return true;
            }
        });
        // The adapter shares the dialog's presenter, so row count and row content come from the
        // same state list.
        adapter = new SendStateAdapter(getContext(),presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }


    private void findViews() {
        this.recyclerView = findViewById(IdRes.send_state_list);
        this.titleText = findViewById(IdRes.title_text);
        this.gifView = findViewById(IdRes.gif_image);
    }

    /**
     * Exceptions from the presenter or the views are printed and dropped. Before onCreate the
     * adapter is still null, so the presenter stores the new states but the notify call throws;
     * the rows then appear when onCreate's refresh runs.
     */
    public void setStates(List<StateSendDataToServerEnum> states) {
        try{
            if(presenter!=null)
                this.presenter.setStates(states);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void notifyDataSetChanged() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, as Android rejects window features
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(ResourceIds.dialog_send_data_and_images);
        // Neither outside touches nor the back key dismiss the dialog; it closes only through a
        // dismiss call from code.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.getWindow().setDimAmount(0.2f);
        // findViews must run before setupList, which gives the RecyclerView its layout manager and
        // adapter, and setupList before refresh, whose notify call needs the adapter.
        findViews();
        setupList();
        this.presenter.refresh();

    }

    @Override
    public void setGifImageSending() {
        // Replaces whatever Glide was showing in gifView, so the header image follows the latest
        // setStates call.
        Glide.with(getContext()).load(DrawableRes.gif_sending_image).into(this.gifView);
    }

    @Override
    public void setGifTextSending() {
        Glide.with(getContext()).load(DrawableRes.gif_sending_text).into(this.gifView);
    }

    @Override
    public void setTextDarhalErsalAxse(String axse) {
        // Title is the sending-image text, a space, then the image number the presenter already
        // converted.
        this.titleText.setText(getContext().getString(ResourceIds2.sending_image)+" "+axse);
    }

    @Override
    public void setTextDarhalErsalEtelat() {
        this.titleText.setText(getContext().getString(ResourceIds2.sending_data));
    }


}
