/*
 * Adapter that binds each drawable resource id in listData to a grid item, which has an image and
 * a save button. Pressing save decodes that resource into a Bitmap and writes it as a PNG into a
 * "qianming" folder on external storage, named after the resource id's number. The ViewTag holder
 * keeps the child views of a recycled row, so findViewById only runs when a row is first inflated.
 */
package com.ralrilia.fenzu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class IndexBaseAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Keeps the caller's list by reference, so changes the caller makes show up once
	 * notifyDataSetChanged is called.
	 */
	private List<Integer> listData;
	public IndexBaseAdapter(Context context, List<Integer> listData) {
		super();
		this.context = context;
		this.listData = listData;
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		// The item id is simply the position, not the resource id.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewTag vt;
		// Inflates only when there is no recycled row; otherwise it reuses the holder stored in
		// the view's tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_index, null);
			vt = new ViewTag();
			vt.ivImg = (ImageView) convertView.findViewById(R.id.iv_item_img);
			vt.btnSave = (Button) convertView.findViewById(R.id.btn_save);
			convertView.setTag(vt);
		} else {
			vt = (ViewTag) convertView.getTag();
		}
		vt.ivImg.setBackgroundResource(listData.get(position));
		// A fresh listener is set on every bind so it captures this position, replacing the one
		// left from the row's earlier use.
		vt.btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), listData.get(position));
				// The file name is the resource id in decimal, so the same image always maps to
				// the same file.
				saveMyBitmap(listData.get(position)+"", bitmap);
			}
		});
		return convertView;
	}
	
	/**保存图片
	 * @param name 文件名（不含扩展名）
	 * @param mBitmap 要保存的图片
	 */
	public void saveMyBitmap(String name, Bitmap mBitmap) {
        File f = new File(Environment.getExternalStorageDirectory().getPath()+"/qianming/" + name + ".png");
            try {
            	Log.e("BitmapSaver", f.getPath());
            	// An existing file is left untouched, and the same "saved" toast is shown.
            	if (f.exists()) {
            		Toast.makeText(context, "已保存至"+Environment.getExternalStorageDirectory().getPath()+"/qianming/", Toast.LENGTH_SHORT).show();
            	} else {
            		if (!f.getParentFile().exists()) {
            			// Creates the whole folder path if it is missing, before the file is
            			// created in it.
            			f.getParentFile().mkdirs();
            		}
            		f.createNewFile();
            		FileOutputStream fOut = new FileOutputStream(f);
                    try {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                    } finally {
                        fOut.close();
                    }
                    Toast.makeText(context, "已保存至"+Environment.getExternalStorageDirectory().getPath()+"/qianming/", Toast.LENGTH_SHORT).show();
            	}
            } catch (IOException e) {
                e.printStackTrace();
                // A partial file would pass as saved on the next try, so it goes.
                f.delete();
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
    }
	
	class ViewTag {
		ImageView ivImg;
		Button btnSave;
	}
}
