/*
 * Asks for a birth date, stores in ChildPreferences whether the user is under 13, then moves on to
 * LoadActivity. When GdprPreferences.isGdprShow returns false, LoadActivity is started at once and
 * this screen finishes.
 */
package com.zaltano.armor.newmod.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Toast;

import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.databinding.ActivityAgeBinding;
import com.zaltano.armor.newmod.preferences.ChildPreferences;
import com.zaltano.armor.newmod.preferences.GdprPreferences;

import java.util.Calendar;

public class AgeActivity extends BaseActivity {

    private ActivityAgeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAgeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!GdprPreferences.isGdprShow(this)) {
            startLoad();
        }


        // The policy URL is put into an HTML string, and LinkMovementMethod makes its link
        // tappable.
        String ppString = getString(R.string.activity_age_pp, getString(R.string.activity_pp_url));

        binding.tvPp.setText(Html.fromHtml(ppString));
        binding.tvPp.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnDone.setOnClickListener(view -> checkChild());
    }

    private void startLoad(){
        startActivity(LoadActivity.class);
        finish();
    }

    private void checkChild(){
        try {
            // An empty or non-numeric field makes parseInt throw; the catch then shows the
            // subtitle text as a toast, and the screen stays open.
            int day = Integer.parseInt(binding.tvDay.getText().toString());
            int month = Integer.parseInt(binding.tvMonth.getText().toString());
            int year = Integer.parseInt(binding.tvYear.getText().toString());
            // The user counts as a child while the 13th birthday is still ahead
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one. Example: born 20.05.2010 gives
            // 20 May 2023; a current date before that marks the user as a child, while later dates
            // do not.
            c.set(year+13,month - 1,day);
            Calendar now = Calendar.getInstance();
            if (c.after(now)){
                ChildPreferences.setIsChild(this, true);
            }else {
                ChildPreferences.setIsChild(this, false);
            }
            next();
        }catch (Exception e){
            Toast.makeText(this, getString(R.string.activity_age_subtitle), Toast.LENGTH_SHORT).show();
        }
    }

    private void next(){
        startActivity(LoadActivity.class);
        finish();
    }

}
