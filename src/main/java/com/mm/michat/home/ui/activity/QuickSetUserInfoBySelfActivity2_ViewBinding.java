package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;

/**
 * Binds QuickSetUserInfoBySelfActivity2's views (no annotation processor runs in this build, so this class stands where the
 * generated binding would).
 */
public class QuickSetUserInfoBySelfActivity2_ViewBinding<T extends QuickSetUserInfoBySelfActivity2> implements Unbinder {
  protected T target;

  private View view_addheadpho;

  private View view_iv_headpho;

  private View view_layout_sex;

  private View view_layout_edu;

  private View view_layout_height;

  private View view_layout_marriage;

  private View view_layout_blood;

  private View view_layout_income;

  private View view_layout_house;

  private View view_layout_memotext;

  private View view_layout_label;

  private View view_layout_birthday;

  private View view_layout_area;

  private View view_rb_commit;

  public QuickSetUserInfoBySelfActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
    view_iv_headpho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addheadpho, "field 'addheadpho' and method 'onViewClicked'");
    target.addheadpho = finder.castView(view, R.id.addheadpho, "field 'addheadpho'", ImageView.class);
    view_addheadpho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stv_blood = finder.findRequiredViewAsType(source, R.id.stv_blood, "field 'stv_blood'", TextView.class);
    target.stv_edu = finder.findRequiredViewAsType(source, R.id.stv_edu, "field 'stv_edu'", TextView.class);
    target.stv_marriage = finder.findRequiredViewAsType(source, R.id.stv_marriage, "field 'stv_marriage'", TextView.class);
    target.stv_income = finder.findRequiredViewAsType(source, R.id.stv_income, "field 'stv_income'", TextView.class);
    target.stv_house = finder.findRequiredViewAsType(source, R.id.stv_house, "field 'stv_house'", TextView.class);
    target.stv_sex = finder.findRequiredViewAsType(source, R.id.stv_sex, "field 'stv_sex'", TextView.class);
    target.stv_height = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stv_height'", TextView.class);
    target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stvMemotext, "field 'stvMemotext'", TextView.class);
    target.stvLabel = finder.findRequiredViewAsType(source, R.id.stvLabel, "field 'stvLabel'", TextView.class);
    target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stvBirthday, "field 'stvBirthday'", TextView.class);
    target.stvArea = finder.findRequiredViewAsType(source, R.id.stvArea, "field 'stvArea'", TextView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    view_rb_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.layout_memotext, "field 'layoutMemotext' and method 'onViewClicked'");
    target.layoutMemotext = finder.castView(view, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
    view_layout_memotext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onViewClicked'");
    target.layoutBirthday = finder.castView(view, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
    view_layout_birthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_label, "field 'layoutLabel' and method 'onViewClicked'");
    target.layoutLabel = finder.castView(view, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
    view_layout_label = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onViewClicked'");
    target.layoutArea = finder.castView(view, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
    view_layout_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sex, "method 'onViewClicked'");
    view_layout_sex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_edu, "method 'onViewClicked'");
    view_layout_edu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_height, "method 'onViewClicked'");
    view_layout_height = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_marriage, "method 'onViewClicked'");
    view_layout_marriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_blood, "method 'onViewClicked'");
    view_layout_blood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_income, "method 'onViewClicked'");
    view_layout_income = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_house, "method 'onViewClicked'");
    view_layout_house = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNickname = null;
    target.ivHeadpho = null;
    target.addheadpho = null;
    target.stv_blood = null;
    target.stv_edu = null;
    target.stv_marriage = null;
    target.stv_income = null;
    target.stv_house = null;
    target.stv_sex = null;
    target.stv_height = null;
    target.stvMemotext = null;
    target.stvLabel = null;
    target.stvBirthday = null;
    target.stvArea = null;
    target.llContent = null;
    target.rbCommit = null;
    target.layoutNickname = null;
    target.layoutMemotext = null;
    target.layoutBirthday = null;
    target.layoutLabel = null;
    target.layoutArea = null;

    view_addheadpho.setOnClickListener(null);
    view_addheadpho = null;
    view_iv_headpho.setOnClickListener(null);
    view_iv_headpho = null;
    view_layout_sex.setOnClickListener(null);
    view_layout_sex = null;
    view_layout_edu.setOnClickListener(null);
    view_layout_edu = null;
    view_layout_height.setOnClickListener(null);
    view_layout_height = null;
    view_layout_marriage.setOnClickListener(null);
    view_layout_marriage = null;
    view_layout_blood.setOnClickListener(null);
    view_layout_blood = null;
    view_layout_income.setOnClickListener(null);
    view_layout_income = null;
    view_layout_house.setOnClickListener(null);
    view_layout_house = null;
    view_layout_memotext.setOnClickListener(null);
    view_layout_memotext = null;
    view_layout_label.setOnClickListener(null);
    view_layout_label = null;
    view_layout_birthday.setOnClickListener(null);
    view_layout_birthday = null;
    view_layout_area.setOnClickListener(null);
    view_layout_area = null;
    view_rb_commit.setOnClickListener(null);
    view_rb_commit = null;

    this.target = null;
  }
}
