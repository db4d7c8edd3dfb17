package app.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Serves fragments by index from the given list. getItem(position) throws IndexOutOfBoundsException for
 * an index outside the list, and the list must be non-null.
 */
public class FragmentListAdapter extends FragmentStatePagerAdapter {
    private ArrayList fragments;
    private int selectedPosition = -1;

    public FragmentListAdapter(FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // 프래그먼트가 변경될 때 무조건 리로드되도록 설정
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
