package app.ui;

import android.view.ViewGroup;

import androidx.fragment.app.C_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.x_2;

import java.util.ArrayList;

/**
 * Serves fragments by index from the given list. p(position) throws IndexOutOfBoundsException for
 * an index outside the list, and the list must be non-null.
 */
public class FragmentListAdapter extends C_2 {
    private ArrayList fragments;
    private int selectedPosition = -1;

    public FragmentListAdapter(x_2 fm, ArrayList fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int c() {
        return this.fragments.size();
    }

    @Override
    public int d(Object object) {
        // 프래그먼트가 변경될 때 무조건 리로드되도록 설정
        return -2;
    }

    @Override
    public void l(ViewGroup container, int position, Object object) {
        super.l(container, position, object);
    }

    @Override
    public Fragment p(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
