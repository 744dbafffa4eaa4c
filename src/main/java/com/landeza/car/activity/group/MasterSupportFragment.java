/*
 * Shows a master's profile details and a paged list of evaluations. `onActivityCreated` first
 * finds the views, then `initAdapter` binds the adapter, reads the `MasterIndex` argument and
 * requests the first page. `bindInfo` fills in the profile text, and this order matters because
 * `bindInfo` needs the index that `initAdapter` reads. `EvaluationListCallback` receives the
 * evaluation reply together with the refresh flag given to `loadEvaluations`.
 */
package com.landeza.car.activity.group;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.group.adapter.EvaluationAdapter;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.entitys.Evaluation;
import com.landeza.car.entitys.MasterIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * 师傅主页评价的界面
 */
public class MasterSupportFragment extends BaseFragment {

	private MasterIndex masterIndex;
	private TextView workYearsView;
	private TextView certificateView;
	private TextView descriptionView;
	private TextView storeNameView;
	private TextView storeAddressView;
	TextView phoneView;
	ListView evaluationList;
	EvaluationAdapter evaluationAdapter;
	/**
	 * `evaluations` is the list the adapter displays, so changes must go into this same list
	 * object.
	 */
	List<Evaluation> evaluations = new ArrayList<>();
	List<Evaluation> moreEvaluations = new ArrayList<>();
	/**
	 * Sent as-is as the page number; it starts at 0.
	 */
	int pageNumber = 0;
	private int pageSize = 20;
	int pageCount = 0;
	private int total = 0;
	/**
	 * Built with this fragment, so its messages act on this fragment's fields.
	 */
	Handler handler = new MasterSupportHandler(this);
	boolean loading = false;
	View rootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_master_support, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initAdapter();
		bindInfo();

	}

	private void initViews() {
		storeAddressView = (TextView) rootView.findViewById(R.id.store_address);
		certificateView = (TextView) rootView.findViewById(R.id.master_certificate);
		workYearsView = (TextView) rootView.findViewById(R.id.work_years);
		descriptionView = (TextView) rootView.findViewById(R.id.master_descript);
		phoneView = (TextView) rootView.findViewById(R.id.store_phone);
		storeNameView = (TextView) rootView.findViewById(R.id.store_name);
		evaluationList = (ListView) rootView.findViewById(R.id.master_evaluates);
		evaluationList.setOnItemClickListener(new EvaluationItemClickListener(this));
	}

	private void initAdapter() {
		evaluationAdapter = new EvaluationAdapter(getActivity(), evaluations);
		evaluationList.setAdapter(evaluationAdapter);
		// Read here because `loadEvaluations` and `bindInfo` both use `masterIndex`.
		masterIndex = (MasterIndex) getArguments().getSerializable("masterIndex");

		loadEvaluations(true);
	}

	void loadEvaluations(boolean refresh) {

		// While `loading` is true, further calls return without sending another request.
		if (loading)
			return;
		loading = true;
		QuestionApi api = new QuestionApi(new EvaluationListCallback(this, refresh));
		RequestParams params = new RequestParams();
		params.put("pageNumber", pageNumber);
		params.put("pageSize", pageSize);
		params.put("masterId", masterIndex.getId());
		api.getMasterEvaluation(params);

	}

	private void bindInfo() {
		setTextOrHide(certificateView, R.id.store_title, masterIndex.getCertificate());
		// "年" is always appended, so this text is never empty and the row always shows. For
		// example, 0 years displays as "0年".
		setTextOrHide(workYearsView, R.id.work_years_title, masterIndex.getWorkYears() + "年");
		setTextOrHide(descriptionView, R.id.master_desc_title, masterIndex.getDescription());

		// With no store, the store name and address rows keep their layout defaults.
		if (masterIndex.getStore() != null) {
			setTextOrHide(storeNameView, R.id.name_title, masterIndex.getStore().getStoreName());
			// Only the address value is hidden here; its title view is left untouched, unlike in
			// `setTextOrHide`.
			if (masterIndex.getStore().getStoreAddress() != null && !"".equals(masterIndex.getStore().getStoreAddress())) {
				storeAddressView.setText(masterIndex.getStore().getStoreAddress());
			} else {
				storeAddressView.setVisibility(View.GONE);
			}
		}
	}

	private void setTextOrHide(TextView view, int title, String content) {
		// Null or empty content hides both the value view and the title view found by id;
		// otherwise both are shown and the text is set.
		if (content == null || "".equals(content)) {
			view.setVisibility(View.GONE);
			rootView.findViewById(title).setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			rootView.findViewById(title).setVisibility(View.VISIBLE);
			view.setText(content);
		}
	}

	public ListView getListView() {
		return evaluationList;
	}
}
