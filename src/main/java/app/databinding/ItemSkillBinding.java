package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.TextViewCF;

/** View binding for layout item_skill.xml. */
public final class ItemSkillBinding {
    private final LinearLayout rootView;

    /**
     * Both text views must be TextViewCF in the layout, not plain TextView, or their lookups fail
     * the cast.
     */
    public final TextViewCF skillName;
    public final TextViewCF skillValidations;
    public final ImageView actionSkill;
    public final LinearLayout percentageContainer;

    private ItemSkillBinding(LinearLayout rootView, TextViewCF skillName, TextViewCF skillValidations, ImageView actionSkill, LinearLayout percentageContainer) {
        this.rootView = rootView;
        this.skillName = skillName;
        this.skillValidations = skillValidations;
        this.actionSkill = actionSkill;
        this.percentageContainer = percentageContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSkillBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent only supplies layout params during inflation; addView runs only when
     * attachToParent is true, and parent must then be non-null.
     */
    public static ItemSkillBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_skill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress, so a break out of missingId reports the exact view that
     * was absent. All four are required, and the root cast runs only after every one is found.
     */
    public static ItemSkillBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.skill_name;
            TextViewCF skillName = ViewBindings.findChildViewById(rootView, id);
            if (skillName == null) {
                break missingId;
            }
            id = R.id.skill_validations;
            TextViewCF skillValidations = ViewBindings.findChildViewById(rootView, id);
            if (skillValidations == null) {
                break missingId;
            }
            id = R.id.action_skill;
            ImageView actionSkill = ViewBindings.findChildViewById(rootView, id);
            if (actionSkill == null) {
                break missingId;
            }
            id = R.id.percentage_container;
            LinearLayout percentageContainer = ViewBindings.findChildViewById(rootView, id);
            if (percentageContainer == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemSkillBinding((LinearLayout) rootView, skillName, skillValidations, actionSkill, percentageContainer);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
