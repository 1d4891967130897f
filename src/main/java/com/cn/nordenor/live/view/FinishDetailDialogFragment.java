/*
 * Full-screen dialog that fills three TextViews from the string arguments "time", "heartCount" and
 * "totalMemberCount". Its cancel button dismisses the dialog and finishes the host activity.
 */
package com.cn.nordenor.live.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;

public class FinishDetailDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.full_dialog);
        dialog.setContentView(R.layout.dialog_publish_detail);
        // Back press does not close the dialog, so the cancel button is the way out, and it also
        // finishes the host activity.
        dialog.setCancelable(false);
        TextView close = (TextView) dialog.findViewById(R.id.anchor_btn_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
        TextView tvTime = (TextView) dialog.findViewById(R.id.tv_time);
        TextView tvTotalAdmires = (TextView) dialog.findViewById(R.id.tv_admires);
        TextView tvTotalMembers = (TextView) dialog.findViewById(R.id.tv_members);
        // getArguments() must be non-null here; a missing key gives setText a null, which leaves
        // that TextView empty.
        tvTime.setText(getArguments().getString("time"));
        tvTotalAdmires.setText(getArguments().getString("heartCount"));
        tvTotalMembers.setText(getArguments().getString("totalMemberCount"));
        return dialog;
    }

}
