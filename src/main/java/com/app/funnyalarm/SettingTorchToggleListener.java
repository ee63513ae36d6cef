package com.app.funnyalarm;

import android.view.View;
import android.widget.CompoundButton;

class SettingTorchToggleListener implements CompoundButton.OnCheckedChangeListener {

    final Setting setting;

    SettingTorchToggleListener(Setting setting){
        this.setting = setting;
    }

    /**
     * Torch mode excludes order, memory and QR code modes but leaves no-film and
     * alarm-time-action modes unchanged. While it is on, the option row is hidden and the info
     * text is shown.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            setting.torchMode = true;
            setting.orderMode = false;
            setting.memoryMode = false;
            setting.qrCodeMode = false;
            //deactivate order mode
            setting.orderCheckBox.setChecked(false);
            //deactivate memory mode
            setting.memoryCheckBox.setChecked(false);
            //deactivate qr code mode
            setting.qrCodeCheckBox.setChecked(false);
            setting.torchOptionView.setVisibility(View.GONE);
            setting.torchInfoText.setVisibility(View.VISIBLE);
        }else{
            setting.torchMode = false;
            //change visibility
            setting.torchOptionView.setVisibility(View.VISIBLE);
            setting.torchInfoText.setVisibility(View.GONE);
            // A null list and a list without "torch" both keep the row hidden and show the
            // not-available text.
            if(setting.supportedFlashModes == null) {
                //no torch available: hide the option and tell the user
                setting.torchOptionView.setVisibility(View.GONE);
                setting.torchInfoText.setText(setting.getString(R.string.flash_non_disp));
                setting.torchInfoText.setVisibility(View.VISIBLE);
            }else if(!setting.supportedFlashModes.contains("torch")) {
                //no torch mode available: hide the option and tell the user
                setting.torchOptionView.setVisibility(View.GONE);
                setting.torchInfoText.setText(setting.getString(R.string.flash_non_disp));
                setting.torchInfoText.setVisibility(View.VISIBLE);
            }
        }
    }
}
