/*
 * Inflates a data binding layout, attaches a new ObservableViewModel as its audio model and shows
 * the binding's root; a background thread then raises the model's marginEnd by one each second,
 * ten times.
 */
package com.torrirex.encchat.fisecencchatjava;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.counter.ObservableViewModel;

import app.databinding.ItemChatAudioBinding;

import logging.Logger;

public class MainActivity extends AppCompatActivity {

    public ObservableViewModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ItemChatAudioBinding activityMainBinding = ItemChatAudioBinding.inflate(getLayoutInflater());
        model = new ObservableViewModel();
        activityMainBinding.setAudioModel(model);

        setContentView(activityMainBinding.getRoot());

        // increments the model once per second, ten times
        new Thread(){
            @Override
            public void run() {
                super.run();
                int x = 0;
                while (x<10) {
                    try
                    {
                       Thread.sleep(1000);
                        // Reads the public field and writes through the setter from a thread other
                        // than the UI thread.
                        model.setMarginEnd(model.marginEnd+1);
                        x++;
                    } catch (Exception e) {
                        // Any exception, including an interrupt during sleep, is logged and ends
                        // the loop early.
                        Logger.log(e);
                        break;
                    }
                }
            }
        }.start();
    }
}
