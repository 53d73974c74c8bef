/*
 * Shows the locally saved mods in a linear list. On activity creation it reads every saved entry
 * from the database and keeps those whose file is still on disk. It deletes the other entries from
 * the database and hands the kept ones to the adapter.
 */
package com.solrovex.addons.all.pe.glgl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrovex.addons.all.pe.glgl.adapters.SaveModAdapter;
import com.solrovex.addons.all.pe.glgl.mod.SaveMod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentSaveModes extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SaveModAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the fragment_modes layout; only its recycler_view is bound here.
        View view = inflater.inflate(R.layout.fragment_modes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SaveModAdapter(getActivity());

        recyclerView.setAdapter(adapter);
        // Database reads and deletes run synchronously on the thread that calls onActivityCreated.
        List<SaveMod> list = App.getInstance().getDatabase().getUserDao().getAllSave();
        List<SaveMod> items = new ArrayList<>();
        // Keep saved entries whose file still exists, drop the rest from the database
        for(SaveMod item : list){
            // An entry is kept only if the path returned by getPatch() exists as a file or
            // directory.
            if(new File(item.getPatch()).exists()){
                items.add(item);
            }else{
                App.getInstance().getDatabase().getUserDao().delete(item);
            }
        }
        adapter.setList(items);
    }


}
