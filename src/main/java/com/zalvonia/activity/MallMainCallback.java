/*
 * Syncs MallMainActivity's shop categories with a server result. If none are stored locally, the
 * result is saved and shown. If stored ones exist, they are replaced and redrawn only when differs
 * reports a change.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.ShowNameListListener;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Category;

import java.util.List;

class MallMainCallback extends ShowNameListListener
{
    final MallMainActivity activity;

    MallMainCallback(MallMainActivity mallMainActivity)
    {
      this.activity = mallMainActivity;
    }

    @Override
    protected void deliverShowNames(boolean success, int code, List<Category> categories)
    {
      // A failure or an empty list leaves stored and shown categories untouched.
      if (success && categories.size() > 0)
      {
    	  // A null or empty local store takes the else branch and saves without comparing.
    	  List<Category> localCategories = DataRepository.getInstance().getShopCategories();
    	  if ((localCategories != null) && (localCategories.size() > 0))
          {
    		  // When differs reports no change, nothing is written or redrawn, so the screen keeps
    		  // its current categories.
    		  if (this.activity.differs(localCategories, categories))
              {
        		  // The old entries are cleared before saving, so the store holds only the new
        		  // list.
        		  DataRepository.getInstance().clearShopCategories();
        		  DataRepository.getInstance().saveShopCategories(categories);
        		  this.activity.showCategories(categories);
              }
          }
          else
          {
        	  DataRepository.getInstance().saveShopCategories(categories);
        	  this.activity.showCategories(categories);
          }
      }
    }
}
