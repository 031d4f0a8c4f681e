package app.search.results;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseSearch;

import java.util.ArrayList;

/**
 * What a general search's results can be narrowed to: the coworkers it found, by name, by skill or
 * by competence, each once, in that order.
 */
public class SearchFilter {
    private final ArrayList<Coworker> filters = new ArrayList<>();

    public SearchFilter(ResponseSearch response) {
        add(response.getMembers());
        add(response.getSkills());
        add(response.getCompetences());
    }

    private void add(ArrayList coworkers) {
        for (Object item : coworkers) {
            Coworker coworker = (Coworker) item;
            boolean known = false;
            for (Coworker filter : filters) {
                if (filter.getId() != null && filter.getId().equals(coworker.getId())) {
                    known = true;
                }
            }
            if (!known) {
                filters.add(coworker);
            }
        }
    }

    public ArrayList<Coworker> getFilters() {
        return filters;
    }
}
