/*
 * Shows one of the activity's two static lists in a RecyclerView: setupRecycler fills a
 * RecordAdapter from the due list for mode 1 or the paid list for mode 0, and the activity later
 * replaces the rows through showItems with its filtered list.
 */
package com.valvatec.safariar.valvatec.miscellanies.alarm.yadavari;

import com.valvatec.safariar.valvatec.R;

import app.util.KeyboardUtils;

import context.ListItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

/**
 * One page of the pager: mode 1 shows the due list and mode 0 the paid list. The mode is kept in
 * the arguments, so a page the fragment manager re-creates through the no-argument constructor
 * gets it back in onCreate.
 */
public class ItemsFragment extends Fragment{
 /**
  * 1 selects the due list and 0 the paid list; any other value leaves the adapter empty at setup.
  */
 private int mode=0;
 private RecyclerView recyclerView;
 private View rootView;
 private RecordAdapter adapter;

 ItemsFragment(int mode1){
 mode=mode1;
 Bundle args=new Bundle();
 args.putInt("mode",mode1);
 setArguments(args);
 }

 /**
  * Used by the fragment manager when it re-creates the page; mode stays 0 until onCreate reads the
  * saved argument.
  */
 public ItemsFragment(){
 //do nothing
 }


 /**
  * Needs onCreateView to have run first, because adapter is only assigned in setupRecycler.
  */
 void showItems(List<ListItem> itemList){
 adapter.setItems(itemList);
 }


 private void bindViews(){
 recyclerView=rootView.findViewById(R.id.recyclerView);
 }



 private void setupRecycler(){
 adapter=new RecordAdapter(getActivity());
 recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
 recyclerView.setAdapter(adapter);



 if(mode ==1){
 adapter .setItems(YadavaryActivity.getDueItems());
 }
 if(mode ==0){
 adapter .setItems(YadavaryActivity.getPaidItems());
 }


 recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
 @Override
 public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
 super.onScrolled(recyclerView, dx, dy);
 // Only a positive dy, scrolling toward later rows, hides the keyboard; a failure there is printed
 // and ignored.
 if(dy>0){
 try {
 KeyboardUtils.hideKeyboard(Objects.requireNonNull(ItemsFragment.this.getActivity()));
 }catch ( Exception e){
 e.printStackTrace();
 }
 }
 }
 });
 }

 @Override
 public void onCreate(Bundle savedInstanceState) {
 super.onCreate(savedInstanceState);
 if(getArguments()!=null){
 mode=getArguments().getInt("mode");
 }
 }


 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


 rootView=inflater.inflate(R.layout.fragment_yadavary,container,false);

 // Must come before setupRecycler, which uses recyclerView.
 bindViews();


 setupRecycler();

 return rootView;
 }
}
