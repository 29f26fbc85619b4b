package setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.miscellanies.check_new_version.CheckUpdatingActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.sms_setting.SmsSettingActivity;
import com.valvatec.safariar.valvatec.project.project_setting.ProjectSettingActivity;
import com.valvatec.safariar.valvatec.report.export_excel.ExportExcelActivity;

/**
 * The settings tab of the main screen: entries to the current project's settings, the bank SMS
 * settings, the Excel export and the version check.
 */
public class SettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        rootView.findViewById(R.id.setting_project).setOnClickListener(v -> open(ProjectSettingActivity.class));
        rootView.findViewById(R.id.setting_sms).setOnClickListener(v -> open(SmsSettingActivity.class));
        rootView.findViewById(R.id.setting_export_excel).setOnClickListener(v -> open(ExportExcelActivity.class));
        rootView.findViewById(R.id.setting_check_update).setOnClickListener(v -> open(CheckUpdatingActivity.class));
        return rootView;
    }

    private void open(Class activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    /**
     * The settings tab has no tour of its own; the main screen's tour covers it.
     */
    public void showSpotLight() {
    }
}
