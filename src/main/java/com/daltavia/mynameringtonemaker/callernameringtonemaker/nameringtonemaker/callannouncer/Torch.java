/*
 * Toggles a torch service and an SOS service from two buttons, and opens the full-brightness
 * screen from a third. onCreate checks the running services once to set each button's label and
 * its on flag. Each click handler then flips its flag, relabels its button and sends its service a
 * Turn On or Turn Off action. The two lights exclude each other: a click does nothing while the
 * other light's service is running.
 */
package com.daltavia.mynameringtonemaker.callernameringtonemaker.nameringtonemaker.callannouncer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.photoappdeveloper.songcutter.R;

public class Torch extends android.support.v7.app.c {

    /**
     * These flags mirror the button labels and decide which action the next click sends; each
     * onCreate rebuilds them from the running services.
     */
    boolean sosOn = false;
    boolean torchOn = false;
    Button sosButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.torchhdo_dolight);


        final Button torchButton = findViewById(R.id.torchLight);
        sosButton = findViewById(R.id.sosLight);
        Button screenButton = findViewById(R.id.screenLight);

        try {

            if (isServiceRunning(TorchDoLightDoServicerrt.class)) {

                torchButton.setText("Stop Torch Light");
                torchOn = true;

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        try {

            if (isServiceRunning(SOSDoLightgty.class)) {

                sosButton.setText("Stop SOS Light");
                sosOn = true;

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        torchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {

                try {

                    // While the SOS service runs, this click is ignored and the label stays as it
                    // is.
                    if (!isServiceRunning(SOSDoLightgty.class)) {

                        // If startService throws, Turn On leaves the flag and label unchanged,
                        // while Turn Off has already changed them, because the flag is set after
                        // the call in one branch and before it in the other.
                        if (torchOn) {

                            torchOn = false;
                            torchButton.setText("Start Torch Light");
                            startService(new Intent(Torch.this, TorchDoLightDoServicerrt.class).setAction("Turn Off"));

                        } else {

                            startService(new Intent(Torch.this, TorchDoLightDoServicerrt.class).setAction("Turn On"));
                            torchOn = true;
                            torchButton.setText("Stop Torch Light");

                        }

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

        });
        sosButton.setOnClickListener(new SosClickListener());

        screenButton.setOnClickListener(new OpenScreenListener());

    }

    /**
     * Compares the class name of each running service with the given class, and returns false when
     * none match or when the lookup throws.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {

        try {

            for (ActivityManager.RunningServiceInfo runningserviceinfo : ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {

                if (serviceClass.getName().equals(runningserviceinfo.service.getClassName()))
                    return true;

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return false;

    }

    /**
     * Opens ScreenBrightnessActivity, whose own lifecycle raises the brightness and then restores
     * it.
     */
    final class OpenScreenListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {

            try {

                startActivity(new Intent(Torch.this, ScreenBrightnessActivity.class));

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

    }

    final class SosClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {

            try {
                // Mirrors the torch handler with the roles swapped: while the torch service runs,
                // no SOS change is made.
                if (!isServiceRunning(TorchDoLightDoServicerrt.class)) {

                    if (sosOn) {

                        sosOn = false;
                        sosButton.setText("Start SOS Light");
                        startService(new Intent(Torch.this, SOSDoLightgty.class).setAction("Turn Off"));

                    } else {

                        startService(new Intent(Torch.this, SOSDoLightgty.class).setAction("Turn On"));
                        sosOn = true;
                        sosButton.setText("Stop SOS Light");

                    }

                }

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

    }

}
