package app.companyarea;

import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;

/**
 * Turns the groups of a personal-groups response (company areas that may hold sub-areas) into the
 * lists the share screen works with.
 */
public class CompanyAreaMapper {

    /**
     * Every group of the tree as one flat list, each parent before its sub-areas.
     */
    public static ArrayList<CompanyArea> toCompanyAreas(ArrayList groups) {
        ArrayList<CompanyArea> areas = new ArrayList<>();
        // A null list, at any depth, gives no entries.
        if (groups != null) {
            for (Object group : groups) {
                // Every element must be a CompanyArea; anything else throws ClassCastException.
                CompanyArea area = (CompanyArea) group;
                areas.add(area);
                // Depth first: A holding B and C, where B holds D, gives A, B, D, C.
                areas.addAll(toCompanyAreas(area.getAreas()));
            }
        }
        return areas;
    }

    /**
     * The top-level groups, with their sub-areas left in place for callers that walk the tree.
     */
    public static ArrayList<CompanyArea> toAreaHierarchy(ArrayList groups) {
        ArrayList<CompanyArea> areas = new ArrayList<>();
        if (groups != null) {
            for (Object group : groups) {
                areas.add((CompanyArea) group);
            }
        }
        return areas;
    }
}
